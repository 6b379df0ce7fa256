package adload;

import android.content.Context;

import E1.f_2;
import E1.g_2;
import T1.c_2;
import app.listeners.HalloweenApplication;
import com.google.android.gms.internal.ads.Td;

/**
 * Loads a full-screen ad into the static its screens read: mode 0 the share screen's interstitial
 * (pendingAd), 1 the editors' interstitial (loadedAd), 2 the sticker screen's rewarded ad
 * (HalloweenApplication.adsHelper). Screens make one after showing an ad, to load the next.
 */
public final class AdPreloader {
    public static c_2 loadedAd;
    public static c_2 pendingAd;

    public AdPreloader(Context context, int mode) {
        g_2 request = new g_2(new f_2(4));
        switch (mode) {
            case 0:
                pendingAd = c_2.a(context, "ca-app-pub-3940256099942544/1033173712", request);
                break;
            case 1:
                loadedAd = c_2.a(context, "ca-app-pub-3940256099942544/1033173712", request);
                break;
            default:
                HalloweenApplication.adsHelper = Td.a(context, "ca-app-pub-3940256099942544/5224354917", request);
                break;
        }
    }
}
