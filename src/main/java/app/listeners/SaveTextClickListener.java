/*
 * Confirm handler for the sticker text dialog. It writes the trimmed text to the sticker and to
 * the dialog's shared preferences under one key, then hides the keyboard and closes the dialog.
 * Blank input is replaced by the default placeholder, and a toast asks for text.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

public final class SaveTextClickListener implements View.OnClickListener {
    public final StickerTextDialog dialog;

    public SaveTextClickListener(StickerTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Text is trimmed before its length is checked, so whitespace-only input counts as empty;
        // for example, three spaces give length 0.
        if (dialog.editText.getText().toString().trim().length() == 0) {
            Toast.makeText(dialog.context, "Please add some text", Toast.LENGTH_SHORT).show();
            // The placeholder goes through the edit field, so the same read-and-trim step below
            // stores it.
            dialog.editText.setText("Double tap to Edit");
            String newText = dialog.editText.getText().toString().trim();
            dialog.stickerView.setText(newText);
            Context context = dialog.getContext();
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(dialog.prefsName, Context.MODE_PRIVATE)
                    .edit();
            editor.putString("isCommingfromPreviousActivity", newText);
            // apply queues an asynchronous write and commit then writes synchronously, so the
            // value is on disk before the dialog closes.
            editor.apply();
            editor.commit();
            dialog.hideKeyboard();
            dialog.dismiss();
        } else {
            String newText = dialog.editText.getText().toString().trim();
            dialog.stickerView.setText(newText);
            Context context = dialog.getContext();
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(dialog.prefsName, Context.MODE_PRIVATE)
                    .edit();
            editor.putString("isCommingfromPreviousActivity", newText);
            editor.apply();
            editor.commit();
            dialog.hideKeyboard();
            dialog.dismiss();
            // Only this branch clears the field after dismissing; the empty case leaves the
            // placeholder in it.
            dialog.editText.setText(null);
        }
    }
}
