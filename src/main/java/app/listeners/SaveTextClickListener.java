package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * Writes the dialog text to the sticker and to prefs, then closes the dialog.
 */
public final class SaveTextClickListener implements View.OnClickListener {
    public final StickerTextDialog dialog;

    public SaveTextClickListener(StickerTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StickerTextDialog dlg = dialog;
        // Blank or whitespace-only input becomes the placeholder "Double tap to Edit", which is
        // then saved like any other text.
        if (dlg.editText.getText().toString().trim().length() == 0) {
            Toast.makeText(dlg.context, "Please add some text", Toast.LENGTH_SHORT).show();
            dlg.editText.setText("Double tap to Edit");
            String newText = dlg.editText.getText().toString().trim();
            dlg.stickerView.setText(newText);
            Context context = dlg.getContext();
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(dlg.prefsName, Context.MODE_PRIVATE)
                    .edit();
            // Readers of this value must use the same key spelling.
            editor.putString("isCommingfromPreviousActivity", newText);
            editor.apply();
            editor.commit();
            dlg.hideKeyboard();
            dlg.dismiss();
        } else {
            String newText = dlg.editText.getText().toString().trim();
            dlg.stickerView.setText(newText);
            Context context = dlg.getContext();
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(dlg.prefsName, Context.MODE_PRIVATE)
                    .edit();
            editor.putString("isCommingfromPreviousActivity", newText);
            editor.apply();
            editor.commit();
            dlg.hideKeyboard();
            dlg.dismiss();
            // Only the non-empty path clears the field after dismissing.
            dlg.editText.setText(null);
        }
    }
}
