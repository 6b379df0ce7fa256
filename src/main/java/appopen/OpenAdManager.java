package appopen;

import android.app.Activity;
import android.content.Context;

import E1.f_2;
import E1.g_2;
import T1.c_2;
import app.listeners.AdRewardCallback;
import app.listeners.HalloweenApplication;

/**
 * The app-open ad, made once consent allows ads (MainActivity, ChooseActivity) and kept in
 * HalloweenApplication.appCache: loads the ad and shows it; AdRewardCallback's default type drops
 * the spent ad and loads the next.
 */
public final class OpenAdManager {
    public static boolean isShowing;
    public final Context context;
    public c_2 currentAd;

    public OpenAdManager(Context context) {
        this.context = context.getApplicationContext();
        HalloweenApplication.appCache = this;
        loadAd();
    }

    public void loadAd() {
        currentAd = c_2.a(context, "ca-app-pub-3940256099942544/9257395921", new g_2(new f_2(4)));
    }

    public void show(Activity activity) {
        currentAd.b(new AdRewardCallback(4, this));
        currentAd.c(activity);
    }
}
