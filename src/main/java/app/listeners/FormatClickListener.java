/*
 * Click handler that forwards the tapped view to the sticker screen's `apply_format`, the same
 * call the alignment and underline handlers make before their own changes.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class FormatClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;

    public FormatClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.apply_format(view);
    }
}
