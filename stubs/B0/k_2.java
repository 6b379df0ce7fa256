// Stand-in for WorkManager's Result.Retry (under its shrunk name).
package B0;

public class k_2 extends m_2 {
}
