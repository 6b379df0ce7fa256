// Stand-in for the permission helper (ContextCompat/ActivityCompat) merged into the ads SDK (shrunk name ir).
package com.google.android.gms.internal.ads;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;

/**
 * A and c check the write and read storage permissions; D and x ask for permissions with request
 * codes 2 and 51, whose answers reach the activity's onRequestPermissionsResult.
 */
public final class ir {
    public static int A(Activity activity) {
        return activity.checkSelfPermission(WRITE_EXTERNAL_STORAGE);
    }

    public static int c(Activity activity) {
        return activity.checkSelfPermission(READ_EXTERNAL_STORAGE);
    }

    public static void D(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 2);
    }

    public static void x(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 51);
    }
}
