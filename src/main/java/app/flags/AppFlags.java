package app.flags;

/**
 * displayRequested: the share screen asked for its interstitial to be shown.
 */
public final class AppFlags {
    public static boolean displayRequested;
}
