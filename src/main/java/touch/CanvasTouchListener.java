package touch;

import android.view.MotionEvent;
import android.view.View;

import com.dalladex.halloweenphotoeditor.StickerAndTextViewActivity;

/**
 * Touch listener of a canvas; mode 2 (the only one used) is the sticker screen's: a touch that
 * no sticker takes deselects the stickers.
 */
public final class CanvasTouchListener implements View.OnTouchListener {
    public final StickerAndTextViewActivity activity;

    public CanvasTouchListener(int mode, StickerAndTextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.deselectStickers();
        }
        return true;
    }
}
