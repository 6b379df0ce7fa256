/*
 * Click handler that saves the sticker screen's image. It shows a "Please Wait" progress dialog
 * and keeps it on the activity, clears sticker selection and highlights, and hides the scroll,
 * alignment and font panels. Only then does it call `saveImage` with the clicked view.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class SaveImageClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;


    public SaveImageClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is Saving");
        activity.deselectStickers();
        activity.clearSelectionHighlights();
        activity.hideScrollPanels();
        activity.alignPanel.setVisibility(View.INVISIBLE);
        activity.fontList.setVisibility(View.INVISIBLE);
        activity.saveImage(view);
    }
}
