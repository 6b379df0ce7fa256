// Stand-in for the Mobile Ads SDK entry point (MobileAds, initialize under its shrunk name a).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * No ad service: initialising completes at once and the listener hears it.
 */
public final class MobileAds {
    /** Told when initialising has completed. */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void a(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
