package listeners;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Hears that Mobile Ads finished initialising (1 main screen, 3 splash screen, 4 application). The
 * screens load their ads themselves, so it only logs.
 */
public final class AdInitListener implements MobileAds.OnInitializationCompleteListener {
    public final int index;

    public AdInitListener(int index, Object target) {
        this.index = index;
    }

    @Override
    public void onInitializationComplete() {
        Log.d("AdInitListener", "Mobile Ads initialised (" + index + ")");
    }
}
