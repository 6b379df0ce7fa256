package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Holds one sticker cell; imageView and container start as null and must be assigned by the code
 * that binds this holder.
 */
public final class StickerViewHolder
        extends recycler.RecyclerViewHolder {
    public ImageView imageView;
    public RelativeLayout container;

    public StickerViewHolder(View view) {
        super(view);
    }
}
