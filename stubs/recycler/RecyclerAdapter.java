// Stand-in for RecyclerView.Adapter (under the name the code uses).
package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Supplies a RecyclerView's items: how many, and a bound holder for each. */
public abstract class RecyclerAdapter {
    public abstract int getItemCount();

    public abstract long getItemId(int position);

    public abstract int getItemViewType(int position);

    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    public abstract RecyclerViewHolder onCreateViewHolder(RecyclerView parent);
}
