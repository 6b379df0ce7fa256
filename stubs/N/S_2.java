// Stand-in for AndroidX's ViewCompat (under its shrunk name): the animator map TaskRunner's case 4 reads.
package N;

import java.util.WeakHashMap;

public class S_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
