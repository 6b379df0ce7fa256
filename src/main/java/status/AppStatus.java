package status;

/**
 * active: the choose screen is back in front after its ads were set up.
 */
public final class AppStatus {
    public static boolean active;
}
