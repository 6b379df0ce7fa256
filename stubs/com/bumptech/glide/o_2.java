// Stand-in for Glide's RequestManager (under its shrunk name).
package com.bumptech.glide;

import android.content.Context;

/**
 * The requests of one activity: p is Glide, q the context they decode with, z the options of a
 * Bitmap request (none beyond the resource class here), r the lifecycle the manager joins (none
 * here).
 */
public class o_2 {
    public static final y1.e_2 z = new y1.e_2();
    public final b_2 p;
    public final Context q;
    public Lifecycle r;

    public o_2(b_2 p, Context q) {
        this.p = p;
        this.q = q;
    }

    /** A lifecycle that request managers add themselves to. */
    public interface Lifecycle {
        void c(o_2 manager);
    }
}
