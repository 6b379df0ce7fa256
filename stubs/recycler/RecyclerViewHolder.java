// Stand-in for RecyclerView.ViewHolder (named p0.e0_2 in the first commit).
package recycler;

import android.view.View;

/** Holds the view of one RecyclerView item. */
public class RecyclerViewHolder {
    public final View itemView;

    public RecyclerViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
