package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import app.util.ViewTintHelper;

public final class ToggleAnimatedPanelClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;


    public ToggleAnimatedPanelClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears edit state, highlights and the other panels, then toggles fontList. The text tab is
     * highlighted only when the list opens.
     */
    @Override
    public void onClick(View view) {
        StickerAndTextViewActivity activity = this.activity;
        activity.deselectStickers();
        activity.clearSelectionHighlights();
        activity.hideScrollPanels();
        activity.alignPanel.setVisibility(4);
        if (activity.fontList.getVisibility() == 0) {
            activity.fontList.setVisibility(4);
            // A view with a running animation is still drawn until it ends, so the exit animation
            // plays after INVISIBLE is set.
            activity.fontList.startAnimation(AnimationUtils.loadAnimation(activity, 2130771980));
        }
        else {
            activity.fontList.setVisibility(0);
            activity.fontList.startAnimation(AnimationUtils.loadAnimation(activity, 2130771981));
            ViewTintHelper.tintImage(activity, 2131034911, activity.textTabButton);
            ViewTintHelper.tintText(activity, 2131034911, activity.label_textTab_btn);
        }
    }
}
