// Stand-in for AndroidX RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ScrollView;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

/**
 * A vertically scrolling grid. Like the library it lays its items out when measured: it creates
 * and binds one holder per adapter item, in as many columns as the layout manager's span count,
 * and does so again after its views were removed.
 */
public class RecyclerView extends ScrollView {
    private GridLayoutManager layoutManager;
    private RecyclerAdapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0 && adapter != null && layoutManager != null) {
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(layoutManager.spanCount);
            for (int position = 0; position < adapter.getItemCount(); position++) {
                RecyclerViewHolder holder = adapter.onCreateViewHolder(this);
                grid.addView(holder.itemView);
                adapter.onBindViewHolder(holder, position);
            }
            addViewInLayout(grid, -1, generateDefaultLayoutParams());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
