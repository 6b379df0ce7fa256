/*
 * Click handler on the sticker screen that unlocks a category through an ad. It checks
 * connectivity, then whether the shared `adsHelper` in `HalloweenApplication` is set, then the
 * stored consent preference. If all three pass, it raises `AdState.isShowing`, passes the activity
 * and an `IndexedCallback` with index 10 to the helper, and stores an `AdRewardCallback` of type 3
 * on it.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import adload.AdPreloader;
import adstate.AdState;
import callbacks.IndexedCallback;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import com.google.android.gms.internal.ads.Td;
import consent.ConsentManager;

public final class UnlockCategoryClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;

    public UnlockCategoryClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Offline, only a toast is shown. Online with no ad, it toasts and starts AdPreloader mode 2.
     * With an ad and consent, it shows the ad. The dialog is cancelled in every case.
     */
    @Override
    public void onClick(View view) {
        if (activity.isInternetAvailable()) {
            if (HalloweenApplication.adsHelper != null) {
                // Without stored consent nothing is shown, no toast appears and no preload starts;
                // only the dialog is cancelled.
                if (ConsentManager.preferences.getBoolean("consent", false)) {
                    // Repeats the outer null check, so this else branch runs only if the field is
                    // cleared between the two reads.
                    if (HalloweenApplication.adsHelper != null) {
                        AdState.isShowing = true;
                        Td td = HalloweenApplication.adsHelper;
                        IndexedCallback callback = new IndexedCallback(10, activity);
                        td.b(activity, callback);
                        td = HalloweenApplication.adsHelper;
                        AdRewardCallback adRewardCallback = new AdRewardCallback(3, activity);
                        // With type 3, `e` nulls `adsHelper` and preloads mode 2, while `f` shows
                        // the no-ad toast.
                        td.c.p = adRewardCallback;
                    }
                    else {
                        Toast.makeText(activity.getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                        new AdPreloader(activity, 2);
                    }
                }
            }
            else {
                Toast.makeText(activity.getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                new AdPreloader(activity, 2);
            }
        }
        else {
            Toast.makeText(activity.getApplicationContext(), "Please Connect to internet to unlock this Category ", Toast.LENGTH_SHORT).show();
        }
        activity.dialog.cancel();
    }
}
