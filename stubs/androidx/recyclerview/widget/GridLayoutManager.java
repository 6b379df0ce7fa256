// Stand-in for AndroidX RecyclerView's GridLayoutManager.
package androidx.recyclerview.widget;

/** The number of columns a RecyclerView lays its items out in. */
public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }
}
