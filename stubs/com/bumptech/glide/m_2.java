// Stand-in for Glide's RequestBuilder (under its shrunk name).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import imageloading.ImageLoadTarget;

import java.io.IOException;
import java.io.InputStream;

/**
 * One load: z sets the model (a content Uri or a drawable id), a takes the override size of the
 * options. x and y decode the model at once on the calling thread, fit it inside the override size
 * (keeping its aspect ratio) and deliver it to an ImageView or a target, as a Bitmap or a Drawable
 * per the resource class.
 */
public class m_2 {
    private final Context context;
    private final Class resourceClass;
    private Object model;
    private int width = -1;
    private int height = -1;

    public m_2(b_2 glide, o_2 manager, Class resourceClass, Context context) {
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public m_2 a(y1.e_2 options) {
        if (options.width > 0) {
            width = options.width;
            height = options.height;
        }
        return this;
    }

    public m_2 z(Object model) {
        this.model = model;
        return this;
    }

    /** Applies a resource model's theme and signature (none to apply here). */
    public m_2 u(m_2 request) {
        return request;
    }

    public void x(ImageView view) {
        Bitmap bitmap = decode();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public void y(ImageLoadTarget target, m_2 options) {
        Bitmap bitmap = options.decode();
        if (bitmap == null) {
            target.onLoadFailed(null);
        } else {
            target.onLoadSuccess(resourceClass == Bitmap.class ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /** The decoded, sized model, or null if it cannot be read or decoded. */
    private Bitmap decode() {
        Bitmap bitmap;
        try {
            if (model instanceof Uri) {
                try (InputStream stream = context.getContentResolver().openInputStream((Uri) model)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
