/*
 * Click handler for the crop screen's second option. It clears the shared canShowAd flag and locks
 * the crop frame to a fixed aspect ratio. It then recolors the option buttons so the second reads
 * as pressed and the first as normal.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ChooseActivity;

import state.AppState;

public final class AspectRatioClickListener implements View.OnClickListener {
    public final ChooseActivity activity;

    public AspectRatioClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.canShowAd = false;
        activity.cropImageView.setFixedAspectRatio(true);
        activity.secondOptionButton.setTextColor(activity.getResources().getColor(R.color.option_pressed));
        activity.firstOptionButton.setTextColor(activity.getResources().getColor(R.color.option_normal));
    }
}
