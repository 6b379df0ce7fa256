/*
 * Toggles the colorPanel from its toolbar button. Its visibility is read before hideScrollPanels
 * and clearSelectionHighlights run. Only when it was not visible are labela and labelAlign tinted
 * and the panel slid up into view, so a tap on the open panel does not reopen it.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import app.util.ViewTintHelper;

public final class TextToolbarClickListener implements View.OnClickListener {

    public final StickerAndTextViewActivity stickerActivity;

    public TextToolbarClickListener(StickerAndTextViewActivity stickerActivity) {
        this.stickerActivity = stickerActivity;
    }

    @Override
    public void onClick(View view) {
        int visibility = stickerActivity.colorPanel.getVisibility();
        stickerActivity.hideScrollPanels();
        stickerActivity.clearSelectionHighlights();
        if (visibility != View.VISIBLE) {
            ViewTintHelper.tintIcon(stickerActivity, R.color.colorPrimary, stickerActivity.labela);
            ViewTintHelper.tintLabel(stickerActivity, R.color.colorPrimary, stickerActivity.labelAlign);
            stickerActivity.colorPanel.setVisibility(View.VISIBLE);
            stickerActivity.colorPanel.startAnimation(
                    AnimationUtils.loadAnimation(stickerActivity, R.anim.slide_up));
        }
    }
}
