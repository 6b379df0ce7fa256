// Stand-in for the Mobile Ads SDK debug logging state (shrunk name Qe).
package com.google.android.gms.internal.ads;

/**
 * b guards the two debug logging flags c and d.
 */
public final class Qe {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
