/*
 * Recycler item holder for an image and its container layout; the constructor sets neither field,
 * so the adapter must assign both.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageViewHolder
        extends recycler.RecyclerViewHolder {
    public ImageView imageView;
    public RelativeLayout container;

    public ImageViewHolder(View view) {
        super(view);
    }
}
