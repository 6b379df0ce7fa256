// Stand-in for WorkManager's SettableFuture: j sets the value, k the failure, l takes another future's outcome.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface SettableFuture {
    void j(Object value);

    void k(Throwable throwable);

    void l(ListenableFuture future);
}
