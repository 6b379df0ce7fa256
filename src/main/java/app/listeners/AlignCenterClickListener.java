/*
 * Click handler for one alignment button on the sticker text screen. It runs the activity's shared
 * `apply_format`, recolors the three alignment buttons so one has the active tint, and sets
 * alignment value 2 on the static sticker view.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import app.util.ViewTintHelper;

public final class AlignCenterClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;


    public AlignCenterClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.apply_format(view);
        ViewTintHelper.tintImage(activity, R.color.tool_normal, activity.alignLeftButton);
        ViewTintHelper.tintImage(activity, R.color.tool_normal, activity.alignCenterButton);
        ViewTintHelper.tintImage(activity, R.color.tool_active, activity.alignRightButton);
        // `stickerView` is static and read without a null check, so it must be set before this
        // button is tapped.
        StickerAndTextViewActivity.stickerView.setAllignmentIntValue(2);
    }
}
