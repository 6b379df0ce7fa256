// Stand-in for WorkManager's ConstraintTrackingWorker: the fields TaskRunner's case 9 and StartupTask's case 13 use.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

public abstract class ConstraintTrackingWorker extends ListenableWorker {
    public static final String z = "ConstraintTrkngWrkr";
    /** The parameters u, lock v, "constraints unmet" flag w, result future x and delegate y. */
    public WorkerParameters u;
    public final Object v = new Object();
    public volatile boolean w;
    public SettableFuture x;
    public ListenableWorker y;
}
