// Stand-in for AndroidX Lifecycle's MethodCallsLogger: a, the bitmask of dispatched calls by method name.
package androidx.lifecycle;

import java.util.HashMap;

public class MethodCallsLogger {
    public final HashMap<String, Integer> a = new HashMap<>();
}
