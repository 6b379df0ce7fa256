// Stand-in for Glide's ActiveResources (under its shrunk name): the queue c and cleanup b of TaskRunner's case 27.
package l1;

import java.lang.ref.ReferenceQueue;

public abstract class c_2 {
    public final ReferenceQueue c = new ReferenceQueue();

    /** Drops a resource whose reference was cleared. */
    public abstract void b(b_2 reference);
}
