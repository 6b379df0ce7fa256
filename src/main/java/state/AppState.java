package state;

/**
 * App-wide ad flags. appOpenEnabled: the app-open ad may show when the app comes to the front
 * (AppOpenManager; off during the splash and while a screen shows its interstitial); canShowAd: the
 * profile screen has just shown its interstitial, cleared again by the choose screen's actions.
 */
public final class AppState {
    public static boolean appOpenEnabled;
    public static boolean canShowAd;
}
