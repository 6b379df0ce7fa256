// Stand-in for the Mobile Ads AdLoader (shrunk name E1.e_2).
package E1;

import adinfo.NativeAdInfo;
import com.google.android.gms.internal.ads.yc;

/**
 * No ad service: a load completes at once and hands a plain native ad to the listener.
 */
public class e_2 {
    public final NativeAdInfo.OnNativeAdLoadedListener listener;

    public e_2(NativeAdInfo.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void b(g_2 request) {
        listener.onNativeAdLoaded(new yc());
    }
}
