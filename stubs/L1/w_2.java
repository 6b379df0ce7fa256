// Stand-in for the Mobile Ads SDK ad listener interface (shrunk name L1.w_2; H = onAdFailedToLoad).
package L1;

/**
 * Hears that an ad failed to load, with its error code.
 */
public interface w_2 {
    void H(int errorCode);
}
