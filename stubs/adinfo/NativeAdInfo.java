// Stand-in for the Mobile Ads NativeAd (its assets and OnNativeAdLoadedListener).
package adinfo;

/**
 * A loaded native ad; an asset it lacks is null.
 */
public abstract class NativeAdInfo {
    /** Hears a native ad that has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAdInfo ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();
}
