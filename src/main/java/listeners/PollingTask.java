package listeners;

import android.app.ProgressDialog;

import com.dalladex.halloweenphotoeditor.ChooseActivity;

import java.util.TimerTask;

/**
 * Polls the choose screen from its timer: Done stays off while a progress dialog shows (an image
 * loading or being processed) and is on again once it is gone. Stops when the screen is destroyed.
 */
public final class PollingTask extends TimerTask {
    public final ChooseActivity activity;

    public PollingTask(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            cancel();
            return;
        }
        activity.runOnUiThread(() -> {
            ProgressDialog dialog = activity.progressDialog;
            activity.saveButton.setEnabled(dialog == null || !dialog.isShowing());
        });
    }
}
