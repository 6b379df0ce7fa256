package stickers;

import android.view.View;

/** The edit handle of a text sticker: opens its text for editing. */
public final class EditClickListener implements View.OnClickListener {
    public final StickerTextView sticker;

    public EditClickListener(StickerTextView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        sticker.operationListener.onEdit();
    }
}
