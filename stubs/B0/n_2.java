// Stand-in for WorkManager's Logger (under its shrunk name): t logs at debug level, v at error level.
package B0;

import android.util.Log;

public class n_2 {
    private static final n_2 logger = new n_2();

    public static n_2 x() {
        return logger;
    }

    public void t(String tag, String message, Throwable... throwables) {
        Log.d(tag, message, throwables.length > 0 ? throwables[0] : null);
    }

    public void v(String tag, String message) {
        Log.e(tag, message);
    }
}
