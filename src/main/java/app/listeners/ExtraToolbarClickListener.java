/*
 * Toggles the colorScroll panel from its toolbar button. The panel's visibility is read before
 * hideScrollPanels and clearSelectionHighlights run. Only when it was not visible at that moment
 * are color_colorPanel_btn and labelColor tinted and the panel slid up into view, so a tap on an
 * already open panel reopens nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import app.util.ViewTintHelper;

public final class ExtraToolbarClickListener implements View.OnClickListener {

    public final StickerAndTextViewActivity stickerActivity;

    public ExtraToolbarClickListener(StickerAndTextViewActivity stickerActivity) {
        this.stickerActivity = stickerActivity;
    }

    @Override
    public void onClick(View view) {
        int visibility = stickerActivity.colorScroll.getVisibility();
        stickerActivity.hideScrollPanels();
        stickerActivity.clearSelectionHighlights();
        if (visibility != View.VISIBLE) {
            ViewTintHelper.tintIcon(stickerActivity, R.color.colorPrimary, stickerActivity.color_colorPanel_btn);
            ViewTintHelper.tintLabel(stickerActivity, R.color.colorPrimary, stickerActivity.labelColor);
            stickerActivity.colorScroll.setVisibility(View.VISIBLE);
            stickerActivity.colorScroll.startAnimation(
                    AnimationUtils.loadAnimation(stickerActivity, R.anim.slide_up));
        }
    }
}
