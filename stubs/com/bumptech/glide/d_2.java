// Stand-in for Glide's RequestManagerRetriever (under its shrunk name).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

/**
 * b and c give the request manager for an activity. O(context) is the ads SDK's re-check of its
 * debug logging setting, merged in here by the shrinker: with no ad service there is nothing to
 * re-read.
 */
public class d_2 {
    private final b_2 glide;

    d_2(b_2 glide) {
        this.glide = glide;
    }

    public o_2 b(Activity activity) {
        return new o_2(glide, activity);
    }

    public o_2 c(Activity activity) {
        return b(activity);
    }

    public static void O(Context context) {
    }
}
