// Stand-in for WorkManager's SettableFuture: j sets the value, k the failure, l takes another future's outcome.
package androidx.work.impl.utils.futures;

public interface SettableFuture {
    void j(Object value);

    void k(Throwable throwable);

    void l(U2.a_2 future);
}
