package app.ads;

import android.app.Activity;
import android.util.Log;

import L1.w_2;

/**
 * Ad listener of a screen's native ad load (3 MainActivity, 4 ShareImage, 1 ChooseActivity): a
 * failed load leaves the slot's placeholder and is logged.
 */
public final class NativeAdListener implements w_2 {
    public final Activity activity;
    public final int index;

    public NativeAdListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void H(int errorCode) {
        Log.w("NativeAdListener", activity.getLocalClassName() + " (" + index + "): native ad failed to load, code " + errorCode);
    }
}
