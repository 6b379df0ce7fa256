// Stand-in for the Mobile Ads SDK logger (shrunk name Re).
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * g logs a debug message, h an error with its cause.
 */
public final class Re {
    public static void g(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
