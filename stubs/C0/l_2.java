// Stand-in for WorkManager's WorkManagerImpl (under its shrunk name): the work database g of TaskRunner's case 9.
package C0;

import android.content.Context;

import androidx.work.impl.model.WorkSpecDao;

public abstract class l_2 {
    public WorkDatabase g;

    /** The instance WorkManager was initialised with: none, as nothing initialises it here. */
    public static l_2 l(Context context) {
        return null;
    }

    /** n gives the work spec table. */
    public interface WorkDatabase {
        WorkSpecDao n();
    }
}
