/*
 * Click handler for one background thumbnail in the editor. It turns the clicked position into a
 * drawable resource name, decodes that image and scales it to screen width, and shows it in
 * `hintImage`. It then resets the save option's colors and empties and hides the filter panel.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ImageEditor;

public final class BackgroundSelectClickListener
        implements View.OnClickListener {
    /**
     * `holder.target` is cast to `ImageEditor` on every use, so the adapter must be built for that
     * activity.
     */
    public final ThumbnailAdapter holder;
    /**
     * Zero-based adapter position; the drawable names are numbered from 1.
     */
    public final int position;

    public BackgroundSelectClickListener(ThumbnailAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((ImageEditor) holder.target).pendingMessage = "bg";
        // Example: position 0 gives `bg_1` and position 4 gives `bg_5`. `getIdentifier` returns 0
        // when no drawable has that name.
        int resID = holder.context.getApplicationContext().getResources()
                .getIdentifier(((ImageEditor) holder.target).pendingMessage
                                + "_" + (position + 1), "drawable",
                        holder.context.getApplicationContext().getPackageName());
        Bitmap mbitmap = BitmapFactory.decodeResource(((ImageEditor) holder.target).getResources(), resID);
        // Screen width is passed for both bounds.
        Bitmap bitmap = ((ImageEditor) holder.target).scaleToFit(mbitmap, ((ImageEditor) holder.target).screenWidth,
                ((ImageEditor) holder.target).screenWidth);
        ((ImageEditor) holder.target).hintImage.setImageBitmap(bitmap);
        ((ImageEditor) holder.target).saveLabel.setTextColor(((ImageEditor) holder.target).getResources().getColor(R.color.option_normal));
        ((ImageEditor) holder.target).saveButton.setColorFilter(((ImageEditor) holder.target).getResources().getColor(R.color.option_normal));
        ((ImageEditor) holder.target).filterList.removeAllViews();
        ((ImageEditor) holder.target).filterPanel.setVisibility(View.INVISIBLE);
    }
}
