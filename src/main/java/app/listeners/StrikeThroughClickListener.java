/*
 * Toggles underline on the selected sticker's text, with `underlineLocked` on the activity
 * recording which half of the toggle comes next. When the flag is clear, a tap runs
 * `apply_format`, tints the button active and sets the flag. When it is set, a tap flips the text
 * view's underline paint flag directly, tints the button normal and clears the flag.
 */
package app.listeners;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;
import stickers.StickerTextView;
import app.util.ViewTintHelper;

public final class StrikeThroughClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;


    public StrikeThroughClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no sticker there is nothing to format, and the lock flag is left unchanged.
        if (StickerAndTextViewActivity.stickerView == null) {
            return;
        }
        if (!activity.underlineLocked) {
            activity.apply_format(view);
            ViewTintHelper.tintImage(activity, R.color.tool_active, activity.underlineButton);
            activity.underlineLocked = true;
        }
        else {
            StickerTextView sticker = StickerAndTextViewActivity.stickerView;
            TextView textView = sticker.textView;
            // XOR toggles only `UNDERLINE_TEXT_FLAG` and keeps every other paint flag: if
            // underline is set, just that bit is removed, otherwise it is added.
            textView.setPaintFlags(textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
            ViewTintHelper.tintImage(activity, R.color.tool_normal, activity.underlineButton);
            activity.underlineLocked = false;
        }
    }
}
