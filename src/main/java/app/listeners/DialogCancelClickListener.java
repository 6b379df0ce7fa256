/*
 * Cancels the given dialog when the attached view is clicked, which also runs any cancel listener
 * set on that dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
