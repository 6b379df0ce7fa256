// Stand-in for AndroidX's ListViewAutoScrollHelper (under its shrunk name): what TaskRunner's case 4 uses.
package T;

import android.view.View;
import android.widget.ListView;

public abstract class g_2 {
    public boolean B;
    public boolean C;
    public boolean D;
    public a_2 p;
    public View r;
    public ListView F;

    /** Whether the list can still scroll. */
    public abstract boolean o();
}
