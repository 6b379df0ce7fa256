/*
 * Each time a native ad arrives, inflates a fresh ad view from gallery_ad_admob, fills its
 * headline, body and button texts from the ad, and makes that view the only child of the chosen
 * slot.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import adinfo.NativeAdInfo;
import com.dalladex.halloweenphotoeditor.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a loaded native ad into the screen's ad slot: 10 ChooseActivity's ad_container, 11 the
 * homepage_nativeAd_Layout of MainActivity or ShareImage.
 */
public final class NativeAdLoadedListener implements NativeAdInfo.OnNativeAdLoadedListener {
    public final int index;
    public final Activity activity;

    public NativeAdLoadedListener(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdInfo ad) {
        // Any index other than 10 picks homepage_nativeAd_Layout.
        ViewGroup slot = activity.findViewById(index == 10 ? R.id.ad_container : R.id.homepage_nativeAd_Layout);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.gallery_ad_admob, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        // The ad is bound only after the headline, body and button views are registered and
        // filled.
        adView.setNativeAd(ad);
        // Clearing the slot first leaves just this ad in it when another load had already filled
        // it.
        slot.removeAllViews();
        slot.addView(adView);
    }
}
