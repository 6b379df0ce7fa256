/*
 * Hides the crop button panel and then resets the crop through the static
 * HandCropActivity.resetCropState, passing in the activity this listener was built with.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.HandCropActivity;

public final class ResetCropClickListener implements View.OnClickListener {

    public final HandCropActivity handCropActivity;

    public ResetCropClickListener(HandCropActivity handCropActivity) { this.handCropActivity = handCropActivity; }

    @Override
    public void onClick(View view) {
        handCropActivity.cropButtonPanel.setVisibility(View.INVISIBLE);
        HandCropActivity.resetCropState(handCropActivity);
    }
}
