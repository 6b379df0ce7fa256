// Stand-in for AndroidX's SafeIterableMap (under its shrunk name): an empty map of observers.
package o;

import java.util.Iterator;

public class g_2 implements Iterable {
    @Override
    public Iterator iterator() {
        return new e_2();
    }
}
