/*
 * Abstract application class that holds process-wide static references shared across screens: the
 * open-ad manager, the sticker activity, a Td instance and a native ad.
 */
package app.listeners;

import android.app.Application;

import adinfo.NativeAdInfo;
import appopen.OpenAdManager;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import com.google.android.gms.internal.ads.Td;

public abstract class HalloweenApplication
        extends Application {
    public static OpenAdManager appCache;
    public static StickerAndTextViewActivity stickerActivity;
    public static Td adsHelper;
    public static NativeAdInfo nativeAd;
}
