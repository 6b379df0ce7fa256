// Stand-in for the Mobile Ads SDK device state (shrunk name ow).
package com.google.android.gms.internal.ads;

/**
 * m is the HDMI audio plug state: 0 unknown, 1 unplugged, 2 plugged.
 */
public final class ow {
    public static int m;
}
