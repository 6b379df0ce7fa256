// Stand-in for the User Messaging Platform's main-thread utility.
package consent;

import android.os.Handler;
import android.os.Looper;

/**
 * handler posts to the main thread; checkMainThread throws off it.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main thread.");
        }
    }
}
