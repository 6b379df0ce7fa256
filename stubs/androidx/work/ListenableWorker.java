// Stand-in for WorkManager's ListenableWorker: the members TaskRunner's worker cases call.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    /**
     * Abstract here, whereas the library's accessors are concrete and read the worker's
     * parameters.
     */
    public abstract Context getApplicationContext();

    public abstract UUID getId();

    public abstract Data getInputData();

    public abstract WorkerFactory getWorkerFactory();

    public abstract Executor getTaskExecutor();

    public abstract Executor getBackgroundExecutor();

    public abstract ListenableFuture startWork();
}
