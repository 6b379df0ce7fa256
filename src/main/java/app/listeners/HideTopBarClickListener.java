/*
 * Click handler that hides the sticker screen's `menuLayout` and nothing else; the activity and
 * its other panels stay as they are.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

public final class HideTopBarClickListener
        implements View.OnClickListener {
    public final StickerAndTextViewActivity activity;

    public HideTopBarClickListener(StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuLayout.setVisibility(View.INVISIBLE);
    }
}
