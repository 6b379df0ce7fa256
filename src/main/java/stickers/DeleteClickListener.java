package stickers;

import android.view.View;

/** The delete handle of a text sticker: removes the sticker. */
public final class DeleteClickListener implements View.OnClickListener {
    public final StickerTextView sticker;

    public DeleteClickListener(StickerTextView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        sticker.operationListener.onDelete();
    }
}
