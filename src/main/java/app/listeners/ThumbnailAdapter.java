/*
 * Feeds a RecyclerView a fixed number of drawable thumbnails and wires each one to a click action,
 * in one of two modes. onCreateViewHolder inflates the layout for the mode and looks up its
 * container and image view. onBindViewHolder sizes those views from the screen metrics, resolves
 * the drawable named for the position, and hands it with the image view to Glide. It then attaches
 * a click listener built from this adapter and the position. Mode 0 casts the target to
 * ImageEditor and attaches BackgroundSelectClickListener. Other modes cast it to
 * StickerAndTextViewActivity and attach AddStickerClickListener, which reads target and context
 * back from this adapter.
 */
package app.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import h.m_2;
import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

// Mode 0 lists background images for ImageEditor, any other mode lists stickers for StickerAndTextViewActivity.
public final class ThumbnailAdapter extends RecyclerAdapter {
    /**
     * mode selects the item count, layout, holder type and click listener. It must match the
     * target's concrete class, because binding casts the target according to it.
     */
    public final int mode;
    public final m_2 target;
    /**
     * context is what AddStickerClickListener uses to show its sticker-limit toast.
     */
    public final Context context;

    public ThumbnailAdapter(m_2 target, Context context, int mode) {
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The counts match the drawable names that binding builds: mode 0 binds bg_1..bg_20 and
        // other modes sticker_1..sticker_26.
        switch (mode) {
            case 0:
                return 20;
            default:
                return 26;
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position reports a view type equal to itself, so no two positions share a type;
        // onCreateViewHolder chooses its layout by mode alone.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int mode = this.mode;
        m_2 target = this.target;
        switch (mode) {
            case 0: {
                ImageViewHolder viewHolder = (ImageViewHolder) holder;
                ImageEditor activity = (ImageEditor) target;
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                // Background tiles take half the screen in each direction: on a 1080x2340 screen
                // each tile is 540x1170.
                int tileHeight = viewHolder.container.getLayoutParams().height = screenHeight / 2;
                int tileWidth = viewHolder.container.getLayoutParams().width = screenWidth / 2;
                ImageView imageView = viewHolder.imageView;
                imageView.getLayoutParams().height = tileHeight;
                imageView.getLayoutParams().width = tileWidth;
                // Positions are zero-based and drawable names start at 1, so position 0 binds
                // bg_1; a name with no resource gives id 0.
                int drawableId = activity.getResources().getIdentifier(
                        "bg_" + (position + 1),
                        "drawable",
                        activity.getPackageName()
                );
                com.bumptech.glide.o_2 requestManager =
                        com.bumptech.glide.b_2.a(activity).t.c(activity);
                // The drawable id is boxed to Integer before it is handed, together with
                // imageView, to the Glide calls below.
                Integer resourceId = drawableId;
                requestManager.getClass();
                com.bumptech.glide.m_2 requestBuilder = new com.bumptech.glide.m_2(requestManager.p, requestManager, Drawable.class, requestManager.q);
                requestBuilder.u(requestBuilder.z(resourceId)).x(imageView);
                // Each bind sets a new listener, replacing the one left from the holder's previous
                // binding.
                imageView.setOnClickListener(new BackgroundSelectClickListener(this, position));
                return;
            }
            default: {
                StickerViewHolder viewHolder = (StickerViewHolder) holder;
                StickerAndTextViewActivity activity = (StickerAndTextViewActivity) target;
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                // Sticker cells are square: the container is a third of the screen width and the
                // image a quarter, so on a 1080px-wide screen a 360x360 cell holds a 270x270
                // image.
                int containerSize = viewHolder.container.getLayoutParams().width = screenWidth / 3;
                viewHolder.container.getLayoutParams().height = containerSize;
                ImageView imageView = viewHolder.imageView;
                int stickerSize = imageView.getLayoutParams().width = screenWidth / 4;
                imageView.getLayoutParams().height = stickerSize;
                int drawableId = activity.getResources().getIdentifier(
                        "sticker_" + (position + 1),
                        "drawable",
                        activity.getPackageName()
                );
                com.bumptech.glide.o_2 requestManager =
                        com.bumptech.glide.b_2.a(activity).t.c(activity);
                Integer resourceId = drawableId;
                requestManager.getClass();
                com.bumptech.glide.m_2 requestBuilder = new com.bumptech.glide.m_2(requestManager.p, requestManager, Drawable.class, requestManager.q);
                requestBuilder.u(requestBuilder.z(resourceId)).x(imageView);
                imageView.setOnClickListener(new AddStickerClickListener(this, position));
                return;
            }
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent) {
        switch (mode) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_item, parent, false);
                ImageViewHolder viewHolder = new ImageViewHolder(itemView);
                // Both item layouts use the container id rr_fragment_main; only the image view id
                // differs between them.
                viewHolder.container = (RelativeLayout) itemView.findViewById(R.id.rr_fragment_main);
                viewHolder.imageView = (ImageView) itemView.findViewById(R.id.ImageViewTemp);
                return viewHolder;
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
                StickerViewHolder viewHolder = new StickerViewHolder(itemView);
                viewHolder.imageView = (ImageView) itemView.findViewById(R.id.imageView);
                viewHolder.container = (RelativeLayout) itemView.findViewById(R.id.rr_fragment_main);
                return viewHolder;
            }
        }
    }
}
