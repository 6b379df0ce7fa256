/*
 * Save handler on the crop screen. It clears canShowAd and disables the save button, so repeated
 * taps cannot start a second save. It then shows a blocking progress dialog, recolors the button
 * and posts TaskRunner job 11 one second later on a new handler stored in the activity.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import app.tasks.TaskRunner;
import state.AppState;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ChooseActivity;

public final class ProgressClickListener implements View.OnClickListener {
    public final ChooseActivity activity;

    public ProgressClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.canShowAd = false;
        activity.saveButton.setEnabled(false);
        // The dialog is kept in the activity so later steps, such as the image load callback, can
        // dismiss it.
        activity.progressDialog = ProgressDialog.show(activity, "Please Wait",
                "Image is processing");
        activity.saveButton.setTextColor(activity.getResources().getColor(R.color.option_pressed));
        activity.handler = new Handler();
        activity.handler.postDelayed(new TaskRunner(11, this), 1000L);
    }
}
