/*
 * Toggles the shadowPanel, which can open only when a sticker view exists. Its visibility is
 * captured before the panels are hidden and the highlights cleared, and nothing reopens if the
 * panel was already visible.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import app.util.ViewTintHelper;

public final class TextAddClickListener implements View.OnClickListener {

    public final StickerAndTextViewActivity stickerActivity;

    public TextAddClickListener(StickerAndTextViewActivity stickerActivity) {
        this.stickerActivity = stickerActivity;
    }

    @Override
    public void onClick(View view) {
        int visibility = stickerActivity.shadowPanel.getVisibility();
        stickerActivity.hideScrollPanels();
        stickerActivity.clearSelectionHighlights();
        if (visibility != View.VISIBLE) {
            ViewTintHelper.tintIcon(stickerActivity, R.color.colorPrimary, stickerActivity.setspace_btn);
            ViewTintHelper.tintLabel(stickerActivity, R.color.colorPrimary, stickerActivity.labelStyle);
            // setspace_btn and labelStyle are highlighted even when the static stickerView is
            // null. In that case a toast asks for text and the panel stays closed.
            if (StickerAndTextViewActivity.stickerView == null) {
                Toast.makeText(stickerActivity.getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
            } else {
                stickerActivity.shadowPanel.setVisibility(View.VISIBLE);
                stickerActivity.shadowPanel.startAnimation(
                        AnimationUtils.loadAnimation(stickerActivity, R.anim.slide_up));
            }
        }
    }
}
