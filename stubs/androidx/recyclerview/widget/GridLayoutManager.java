// Stand-in for AndroidX RecyclerView's GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/** The number of columns a RecyclerView lays its items out in. */
public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
