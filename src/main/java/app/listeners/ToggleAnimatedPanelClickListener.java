/*
 * Click handler that slides the font list in or out on the sticker screen. It first clears sticker
 * selection, highlights, scroll panels and the alignment panel. It then toggles `fontList` with
 * the `list_out` or `list_in` animation, tinting the text tab button and its label active only
 * when the list opens.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import app.util.ViewTintHelper;

public final class ToggleAnimatedPanelClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;


    public ToggleAnimatedPanelClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deselectStickers();
        activity.clearSelectionHighlights();
        activity.hideScrollPanels();
        activity.alignPanel.setVisibility(View.INVISIBLE);
        // 0 is `View.VISIBLE`, so a shown list is closed; `INVISIBLE` and `GONE` both count as
        // closed, and the list is opened.
        if (activity.fontList.getVisibility() == 0) {
            activity.fontList.setVisibility(View.INVISIBLE);
            activity.fontList.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.list_out));
        }
        else {
            activity.fontList.setVisibility(View.VISIBLE);
            activity.fontList.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.list_in));
            ViewTintHelper.tintImage(activity, R.color.tool_active, activity.textTabButton);
            ViewTintHelper.tintText(activity, R.color.tool_active, activity.label_textTab_btn);
        }
    }
}
