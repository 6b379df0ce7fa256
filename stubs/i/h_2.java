// Stand-in for AppCompat's DrawableContainer (under its shrunk name): a is called by TaskRunner's case 1.
package i;

import android.graphics.drawable.DrawableContainer;

public abstract class h_2 extends DrawableContainer {
    public abstract void a(boolean schedule);
}
