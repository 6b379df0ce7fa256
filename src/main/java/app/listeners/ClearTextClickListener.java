/*
 * Cancel handler for the sticker text dialog: it empties the edit field, hides the soft keyboard
 * and closes the dialog without writing anything back to the sticker.
 */
package app.listeners;

import android.view.View;

public final class ClearTextClickListener implements View.OnClickListener {
    public final StickerTextDialog dialog;

    public ClearTextClickListener(StickerTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.editText.setText(null);
        dialog.hideKeyboard();
        dialog.dismiss();
    }
}
