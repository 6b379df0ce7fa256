// Stand-in for the Mobile Ads RewardedAd (shrunk name Td).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import E1.g_2;
import T1.c_2;

/**
 * No ad service: a() loads at once. b(activity, listener) grants the reward, then shows the ad
 * through c, whose full-screen callback (c.p) hears it show and close.
 */
public class Td {
    /** Told that the user earned the reward. */
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward();
    }

    public final c_2 c = new c_2();

    public static Td a(Context context, String adUnitId, g_2 request) {
        return new Td();
    }

    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward();
        c.c(activity);
    }
}
