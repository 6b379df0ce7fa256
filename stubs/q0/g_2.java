// Stand-in for Room's InvalidationTracker (under its shrunk name): what TaskRunner's case 7 reads.
package q0;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class g_2 {
    public Database c;
    public final AtomicBoolean d = new AtomicBoolean();
    public Statement f;
    public final o.g_2 h = new o.g_2();

    /** Whether the tracker is ready to scan. */
    public abstract boolean a();

    /** The Room database: its close lock h, open helper c, write-ahead flag f and query g. */
    public abstract static class Database {
        public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
        public OpenHelper c;
        public boolean f;

        public abstract Cursor g(m.A_2 query);
    }

    /** i gives the writable database. */
    public interface OpenHelper {
        v0.b_2 i();
    }

    /** The statement that clears the invalidated flags: l runs it. */
    public interface Statement {
        void l();
    }
}
