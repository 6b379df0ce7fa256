// Stand-in for WorkManager's WorkerFactory: a creates the worker of a class name, or null.
package androidx.work;

import android.content.Context;

public interface WorkerFactory {
    ListenableWorker a(Context context, String className, WorkerParameters parameters);
}
