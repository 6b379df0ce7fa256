// Stand-in for WorkManager's Result.Failure (under its shrunk name).
package B0;

public class j_2 extends m_2 {
}
