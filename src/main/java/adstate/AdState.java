package adstate;

/**
 * isShowing: an interstitial or rewarded ad is on screen (so no app-open ad is shown over it).
 */
public final class AdState {
    public static boolean isShowing;
}
