package app.data;

/**
 * What MainActivity's background fetch brought in: the privacy policy page, null until it loaded.
 */
public final class DataCache {
    public static String cached;
}
