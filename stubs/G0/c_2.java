// Stand-in for WorkManager's WorkConstraintsTracker (under its shrunk name).
package G0;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/** c sets the work specs to track, a tells whether a spec's constraints are met (no constraints here). */
public class c_2 {
    public c_2(Context context, Executor taskExecutor, Object callback) {
    }

    public void c(List specs) {
    }

    public boolean a(String workSpecId) {
        return true;
    }
}
