// Stand-in for AndroidX LiveData (under its shrunk name): the members TaskRunner's case 6 uses.
package androidx.lifecycle;

public abstract class y_2 {
    /** The "no value pending" sentinel. */
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    /** Sets the value. */
    public abstract void d(Object value);
}
