// Stand-in for the Mobile Ads full-screen ad (InterstitialAd / AppOpenAd, shrunk name T1.c_2).
package T1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import E1.g_2;
import t.a_2;

/**
 * No ad service: a() loads at once. b sets the full-screen callback (p); c(activity) shows the ad,
 * which on the main thread tells the callback it showed, then that it was dismissed, as a real ad
 * does once its screen closes.
 */
public class c_2 {
    public a_2 p;

    public static c_2 a(Context context, String adUnitId, g_2 request) {
        return new c_2();
    }

    public void b(a_2 callback) {
        p = callback;
    }

    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (p != null) {
                p.g();
                p.e();
            }
        });
    }
}
