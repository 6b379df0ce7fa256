package com.dalladex.halloweenphotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Decodes as a device does where Robolectric's BitmapFactory throws: a null stream (a Uri that can't
 * be opened) gives a null bitmap. Registered for every test in robolectric.properties.
 */
@Implements(BitmapFactory.class)
public class DeviceBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is) {
        return decodeStream(is, null, null);
    }

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        return is == null ? null : ShadowBitmapFactory.decodeStream(is, outPadding, opts);
    }
}
