// Stand-in for the Mobile Ads native ad options parcel (shrunk name f9).
package com.google.android.gms.internal.ads;

/**
 * Native ad options; the plain ad service ignores them.
 */
public class f9 {
    public f9(int version, boolean returnUrlsForImages, int imageOrientation, boolean multipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
              int swipeGestureDirection, boolean tapsAllowed, int mediaOrientation) {
    }
}
