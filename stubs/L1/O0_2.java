// Stand-in for the Mobile Ads SDK no-service ad loader (shrunk name L1.O0_2).
package L1;

/**
 * p holds the ad listener told that a load failed (TaskRunner case 28).
 */
public class O0_2 {
    public Q0_2 p;
}
