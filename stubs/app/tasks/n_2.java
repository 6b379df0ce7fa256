// Stand-in for AndroidX's ComponentActivity (under its shrunk name): o is TaskRunner's case 0.
package app.tasks;

import android.app.Activity;

public class n_2 extends Activity {
    /** Runs the platform's own back handling of activity. */
    public static void o(n_2 activity) {
        activity.onBackPressed();
    }
}
