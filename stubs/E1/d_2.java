// Stand-in for the Mobile Ads AdLoader.Builder (shrunk name E1.d_2).
package E1;

import android.content.Context;
import android.os.RemoteException;

import L1.w_2;
import adinfo.NativeAdInfo;
import com.google.android.gms.internal.ads.f9;

/**
 * Collects the native-ad listener; a() builds the loader. Field b stands for
 * the builder's service side, which takes the native ad options (f1).
 */
public class d_2 {
    public final d_2 b = this;
    public NativeAdInfo.OnNativeAdLoadedListener loadedListener;

    public d_2(Context context, String adUnitId) {
    }

    public void b(NativeAdInfo.OnNativeAdLoadedListener listener) {
        loadedListener = listener;
    }

    /** The ad listener hears load failures; the plain ad service never fails. */
    public void c(w_2 listener) {
    }

    public void f1(f9 options) throws RemoteException {
    }

    public e_2 a() {
        return new e_2(loadedListener);
    }
}
