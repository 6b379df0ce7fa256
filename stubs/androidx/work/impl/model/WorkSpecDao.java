// Stand-in for WorkManager's WorkSpecDao: h reads the work spec of an id, or null.
package androidx.work.impl.model;

public interface WorkSpecDao {
    K0.j_2 h(String id);
}
