// Stand-in for AndroidX AutoScrollHelper's ClampedScroller (under its shrunk name): what TaskRunner's case 4 uses.
package T;

public abstract class a_2 {
    public float d;
    public long e;
    public long f;
    public long g;
    public float h;
    public int i;

    /** The ramp value (0 to 1) at currentTime. */
    public abstract float a(long currentTime);
}
