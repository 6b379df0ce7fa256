/*
 * Click handler for one alignment button on the sticker text screen. It calls `apply_format`,
 * gives the active tint to the left button and the normal tint to the other two, then sets
 * alignment value 3 on the static sticker view.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import app.util.ViewTintHelper;

public final class AlignRightClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;


    public AlignRightClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.apply_format(view);
        ViewTintHelper.tintImage(activity, R.color.tool_active, activity.alignLeftButton);
        ViewTintHelper.tintImage(activity, R.color.tool_normal, activity.alignCenterButton);
        ViewTintHelper.tintImage(activity, R.color.tool_normal, activity.alignRightButton);
        // `stickerView` is static and read without a null check, so a sticker must exist before
        // this fires.
        StickerAndTextViewActivity.stickerView.setAllignmentIntValue(3);
    }
}
