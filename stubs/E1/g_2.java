// Stand-in for the Mobile Ads AdRequest (shrunk name E1.g_2).
package E1;

/**
 * An ad request made from its builder.
 */
public class g_2 {
    public g_2(f_2 builder) {
    }
}
