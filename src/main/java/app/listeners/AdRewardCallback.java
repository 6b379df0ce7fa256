/*
 * Resets ad-showing state and hands control back to a screen once an ad call ends, with `type`
 * choosing both the screen and the branch taken in `e`, `f` and `g`. `target` must be the class
 * that branch casts to: `ImageEditor` for 0, `ProfileActivity` for 1, `ShareImage` for 2,
 * `StickerAndTextViewActivity` for 3, and `OpenAdManager` for any other value. `g` raises a static
 * showing flag and `e` clears it again. `f` clears `AdState.isShowing` for types 0 to 3 but never
 * touches `OpenAdManager.isShowing`. These flags are static and shared with every other class that
 * reads them.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import adload.AdPreloader;
import adstate.AdState;
import appopen.OpenAdManager;
import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.ProfileActivity;
import com.dalladex.halloweenphotoeditor.ShareImage;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class AdRewardCallback
        extends t.a_2 {
    /**
     * Selects the branch in `e`, `f` and `g`; any value other than 0 to 3 falls to the default
     * `OpenAdManager` branch.
     */
    public final int type;
    /**
     * Cast to a concrete class chosen by `type` on each call, so a mismatched target throws
     * `ClassCastException` when the callback runs, not at construction.
     */
    public final Object target;

    public AdRewardCallback(int type, Object target) {
        super(2);
        this.type = type;
        this.target = target;
    }

    /**
     * e() clears the showing flag and, for types 0–3, hands off to AdPreloader. For the default
     * type it drops the spent ad and loads a new one.
     */
    @Override
    public void e() {
        int type = this.type;
        switch (type) {
            default:
                // The spent ad and the shared flag are both cleared before `loadAd` starts the
                // next request, so the manager no longer holds the ad just shown.
                OpenAdManager manager = ((OpenAdManager) target);
                manager.currentAd = null;
                OpenAdManager.isShowing = false;
                manager.loadAd();
                break;
            case 0:
                AdState.isShowing = false;
                ImageEditor activity = (ImageEditor) target;
                // Hides the ad overlay so the editor is usable again. Types 0 and 1 preload with
                // mode 1, `ShareImage` uses 0 and the sticker screen uses 2.
                activity.adLayout.setVisibility(View.INVISIBLE);
                new AdPreloader(activity, 1);
                break;
            case 1:
                AdState.isShowing = false;
                ProfileActivity activity1 = (ProfileActivity) target;
                activity1.adContainer.setVisibility(View.INVISIBLE);
                new AdPreloader(activity1, 1);
                break;
            case 2:
                AdState.isShowing = false;
                ShareImage activity2 = (ShareImage) target;
                activity2.loadingLayout.setVisibility(View.INVISIBLE);
                new AdPreloader(activity2, 0);
                // The first-time dialog appears only after the loading layer is hidden and the
                // next ad is requested.
                activity2.showFirstTimeDialog();
                break;
            case 3:
                // Only this branch nulls the shared `adsHelper`, so `UnlockCategoryClickListener`
                // takes its no-ad path until the field is set again.
                HalloweenApplication.adsHelper = null;
                new AdPreloader((StickerAndTextViewActivity) target, 2);
                AdState.isShowing = false;
                break;
        }
    }

    /**
     * f() repeats e() for types 0–2. Type 3 only toasts and clears the flag, leaving adsHelper set
     * and starting no AdPreloader. The default type does nothing.
     */
    @Override
    public void f() {
        int type = this.type;
        switch (type) {
            default:
                break;
            case 0:
                AdState.isShowing = false;
                ImageEditor activity = (ImageEditor) target;
                activity.adLayout.setVisibility(View.INVISIBLE);
                new AdPreloader(activity, 1);
                break;
            case 1:
                AdState.isShowing = false;
                ProfileActivity activity1 = (ProfileActivity) target;
                activity1.adContainer.setVisibility(View.INVISIBLE);
                new AdPreloader(activity1, 1);
                break;
            case 2:
                AdState.isShowing = false;
                ShareImage activity2 = (ShareImage) target;
                activity2.loadingLayout.setVisibility(View.INVISIBLE);
                new AdPreloader(activity2, 0);
                activity2.showFirstTimeDialog();
                break;
            case 3:
                // Same message as the no-ad toast in `UnlockCategoryClickListener`, shown through
                // the application context.
                Toast.makeText(((StickerAndTextViewActivity) target).getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                AdState.isShowing = false;
                break;
        }
    }

    /**
     * Marks an ad as on screen: the default type sets `OpenAdManager.isShowing`, and types 0 to 3
     * all set `AdState.isShowing`, which `e` or `f` clears later.
     */
    @Override
    public void g() {
        switch (type) {
            default:
                OpenAdManager.isShowing = true;
                break;
            case 0:
                AdState.isShowing = true;
                break;
            case 1:
                AdState.isShowing = true;
                break;
            case 2:
                AdState.isShowing = true;
                break;
            case 3:
                AdState.isShowing = true;
                break;
        }
    }
}
