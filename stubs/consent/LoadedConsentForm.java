// Stand-in for the User Messaging Platform ConsentForm (the privacy options form).
package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * show() opens a plain dialog; its dismissal reaches the listener with no error.
 */
public final class LoadedConsentForm implements DialogInterface.OnDismissListener {
    /** Told that the form closed: errorCode is null, or says why it could not show. */
    public interface DismissListener {
        void onConsentFormDismissed(Integer errorCode);
    }

    public DismissListener listener;

    public void show(Activity activity, DismissListener listener) {
        this.listener = listener;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads may use your data to show ads that suit you.")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onConsentFormDismissed(null);
    }
}
