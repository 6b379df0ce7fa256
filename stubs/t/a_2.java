// Stand-in for the Mobile Ads FullScreenContentCallback (shrunk name t.a_2).
package t;

/**
 * e: the ad was dismissed; f: it failed to show; g: it showed.
 */
public abstract class a_2 {
    public a_2(int kind) {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }
}
