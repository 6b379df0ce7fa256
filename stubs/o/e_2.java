// Stand-in for SafeIterableMap's iterator (under its shrunk name).
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class e_2 implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
