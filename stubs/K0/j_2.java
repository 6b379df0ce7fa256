// Stand-in for WorkManager's WorkSpec (under its shrunk name).
package K0;

public class j_2 {
}
