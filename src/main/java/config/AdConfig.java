package config;

/**
 * isProVersion: ads are off for a paid version; the sticker screen clears it when it loads ads.
 */
public final class AdConfig {
    public static boolean isProVersion;
}
