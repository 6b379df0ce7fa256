// Stand-in for the Mobile Ads SDK no-service ad manager (shrunk name L1.Q0_2).
package L1;

/**
 * p is the ad listener told that a load failed (TaskRunner default case).
 */
public class Q0_2 {
    public w_2 p;
}
