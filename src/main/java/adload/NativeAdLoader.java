package adload;

import android.content.Context;

import E1.d_2;
import E1.f_2;
import E1.g_2;
import adinfo.NativeAdInfo;
import app.listeners.HalloweenApplication;
import com.dalladex.halloweenphotoeditor.R;

/**
 * Loads a native ad into HalloweenApplication.nativeAd, where the sticker screen finds it the next
 * time it opens.
 */
public final class NativeAdLoader implements NativeAdInfo.OnNativeAdLoadedListener {
    public NativeAdLoader(Context context) {
        d_2 builder = new d_2(context, context.getString(R.string.native_id));
        builder.b(this);
        builder.a().b(new g_2(new f_2(4)));
    }

    @Override
    public void onNativeAdLoaded(NativeAdInfo ad) {
        HalloweenApplication.nativeAd = ad;
    }
}
