/*
 * Edits a sticker's text in a dialog. bindSticker needs editText already assigned: it copies the
 * sticker's text into the field, shows the placeholder as empty, forces the soft keyboard up and
 * installs a focus listener. The click handlers then write the text back through stickerView and
 * prefsName. Back and stop both hide the keyboard and dismiss the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import stickers.StickerTextView;

import java.io.PrintStream;

/** Custom dialog with an EditText to edit the text of a sticker. */
public final class StickerTextDialog
        extends Dialog {
    /**
     * The save handler uses this context for its toast; the constructor does not set it.
     */
    public Context context;
    public StickerTextView stickerView;
    // EditText in dialog to edit sticker text
    public EditText editText;
    public ImageButton okButton;
    public ImageButton cancelButton;
    // variable to hide and show keyboard
    public InputMethodManager inputMethodManager;
    /**
     * Name of the SharedPreferences file into which the save handler writes the confirmed text.
     */
    public String prefsName;

    public StickerTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // function to hide Keyboard programmatically
    public final void hideKeyboard() {
        // Closing the keyboard needs a focused view's window token, so with nothing focused the
        // call is skipped.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public final void bindSticker(StickerTextView sticker) {
        stickerView = sticker;
        PrintStream out = System.out;
        out.println("############ stickerTextView .getText " + sticker.getText());
        editText.setText(sticker.getText());
        // The placeholder text is shown as an empty field so it need not be deleted by hand; any
        // other text keeps the cursor at its end.
        if (sticker.getText().equals("Double tap to Edit")) {
            editText.setText("");
        } else {
            editText.setText(sticker.getText());
            editText.setSelection(sticker.getText().length());
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show flag 2 is InputMethodManager.SHOW_FORCED, so the keyboard opens without a tap on
        // the field.
        inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), 2, 0);
        editText.requestFocus();
        // The result is only printed and does not change what happens next.
        if (inputMethodManager.isAcceptingText()) {
            out.println("Software Keyboard was shown");
        } else {
            out.println("Software Keyboard was not shown");
        }
        editText.setPressed(true);
        EditText edit = editText;
        // The cursor is moved to the end again, which also covers the placeholder case where the
        // field was emptied.
        edit.setSelection(edit.getText().length());
        /*Set listener when dialog in focus or not*/
        editText.setOnFocusChangeListener(new FocusChangeDispatcher(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling the keyboard is hidden and dismiss is called again;
        // dismissing a dialog that is no longer showing does nothing.
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
        hideKeyboard();
        dismiss();
    }

    @Override
    public final void onStop() {
        // Stopping also hides the keyboard and closes the dialog, so it does not stay open across
        // the stop.
        super.onStop();
        hideKeyboard();
        dismiss();
    }
}
