/*
 * Click handler on the sticker screen that cancels the activity's current dialog;
 * `activity.dialog` must already exist when the click arrives, or the call fails.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class CancelDialogClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;

    public CancelDialogClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();
    }
}
