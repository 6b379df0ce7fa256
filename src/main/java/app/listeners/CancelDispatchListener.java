/*
 * Dispatches a dialog cancel by kind: kind 0 ignores the cancel, and any other kind casts target
 * to CancelCallback and calls onDialogCancelled on it.
 */
package app.listeners;

import android.content.DialogInterface;

import app.receiver.CancelCallback;

public final class CancelDispatchListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object target;

    public CancelDispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                break;
            // Any nonzero kind requires target to be a CancelCallback, or the cast throws
            // ClassCastException.
            default:
                ((CancelCallback) target).onDialogCancelled();
                break;
        }
    }
}
