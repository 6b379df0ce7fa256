// Stand-in for the Mobile Ads native ad image (shrunk name xc; b is its drawable).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

/**
 * An image asset of a native ad.
 */
public class xc {
    public Drawable b;
}
