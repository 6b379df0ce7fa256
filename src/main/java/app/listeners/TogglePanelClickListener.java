/*
 * Clears the text and shadow color button backgrounds, then hides the scroll panels and selection
 * highlights. If the font scroll was not visible when tapped, it tints the flip button and spacing
 * label gray and fades in the size panel and font scroll.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

import app.util.ViewTintHelper;

public final class TogglePanelClickListener implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;

    public TogglePanelClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View view2 = activity.textColorButton;
        if (view2 != null) {
            // Resource id 0 removes the button's background; a button that is null is skipped.
            view2.setBackgroundResource(0);
        }
        View view3 = activity.shadowColorButton;
        if (view3 != null) {
            view3.setBackgroundResource(0);
        }
        // Visibility is captured before hideScrollPanels and clearSelectionHighlights run, so the
        // test below uses the state from the moment of the tap, not the state after those calls.
        int visibility = activity.fontScroll.getVisibility();
        activity.hideScrollPanels();
        activity.clearSelectionHighlights();
        // Only opens the panels; they stay as they are when already visible
        if (visibility != 0) {
            ViewTintHelper.tintIcon(activity, R.color.colorPrimaryGray, activity.flipButton);
            ViewTintHelper.tintText(activity, R.color.colorPrimaryGray, activity.labelSpacing);
            activity.sizePanel.setVisibility(View.VISIBLE);
            activity.sizePanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_anim));
            activity.fontScroll.setVisibility(View.VISIBLE);
            activity.fontScroll.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_anim));
        }
    }
}
