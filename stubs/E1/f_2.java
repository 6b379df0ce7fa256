// Stand-in for the Mobile Ads AdRequest.Builder (shrunk name E1.f_2).
package E1;

/**
 * Builds an ad request; the plain ad service needs nothing from it.
 */
public class f_2 {
    public f_2(int kind) {
    }
}
