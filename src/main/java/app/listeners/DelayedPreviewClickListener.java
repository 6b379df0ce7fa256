/*
 * Click handler for the crop screen's third option. It clears canShowAd, marks the button pressed
 * and passes 90 to the crop view's e method. It also posts TaskRunner job 10 to run 200 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import app.tasks.TaskRunner;
import state.AppState;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ChooseActivity;

public final class DelayedPreviewClickListener implements View.OnClickListener {
    public final ChooseActivity activity;

    public DelayedPreviewClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.canShowAd = false;
        activity.thirdOptionButton.setTextColor(activity.getResources().getColor(R.color.option_pressed));
        // The job is posted before e(90) is called but can only run after this handler returns, at
        // least 200 ms later.
        new Handler().postDelayed(new TaskRunner(10, this), 200L);
        activity.cropImageView.e(90);
        System.out.println("###################" + activity.bitmap.getWidth() + " ### &&&&&&&&& " + activity.bitmap.getHeight());
    }
}
