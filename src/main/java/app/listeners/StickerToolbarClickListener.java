/*
 * Toggles the styleScroll panel from its toolbar button. Its visibility is captured before
 * hideScrollPanels and clearSelectionHighlights run. Only when it was not visible are shadow_btn
 * and labelShadow tinted and the panel shown with the slide_up animation, so a second tap on the
 * open panel does not reopen it.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import app.util.ViewTintHelper;

public final class StickerToolbarClickListener implements View.OnClickListener {

    public final StickerAndTextViewActivity stickerActivity;

    public StickerToolbarClickListener(StickerAndTextViewActivity stickerActivity) {
        this.stickerActivity = stickerActivity;
    }

    @Override
    public void onClick(View view) {
        int visibility = stickerActivity.styleScroll.getVisibility();
        stickerActivity.hideScrollPanels();
        stickerActivity.clearSelectionHighlights();
        if (visibility != View.VISIBLE) {
            ViewTintHelper.tintIcon(stickerActivity, R.color.colorPrimary, stickerActivity.shadow_btn);
            ViewTintHelper.tintLabel(stickerActivity, R.color.colorPrimary, stickerActivity.labelShadow);
            stickerActivity.styleScroll.setVisibility(View.VISIBLE);
            stickerActivity.styleScroll.startAnimation(
                    AnimationUtils.loadAnimation(stickerActivity, R.anim.slide_up));
        }
    }
}
