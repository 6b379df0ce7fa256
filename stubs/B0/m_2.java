// Stand-in for WorkManager's ListenableWorker.Result (under its shrunk name).
package B0;

public abstract class m_2 {
}
