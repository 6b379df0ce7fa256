// Stand-in for WorkManager's Worker: doWork and the result future u of TaskRunner's case 8.
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public abstract class Worker extends ListenableWorker {
    public SettableFuture u;

    public abstract B0.m_2 doWork();
}
