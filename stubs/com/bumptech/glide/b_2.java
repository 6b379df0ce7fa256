// Stand-in for Glide (under its shrunk name).
package com.bumptech.glide;

import android.content.Context;

/** a gives the one Glide; t hands out request managers. */
public class b_2 {
    private static final b_2 glide = new b_2();
    public final d_2 t = new d_2(this);

    public static b_2 a(Context context) {
        return glide;
    }
}
