package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ChooseActivity;

import state.AppState;

/**
 * Locks the crop frame to a fixed aspect ratio and moves the highlight between the first two
 * option buttons.
 */
public final class AspectRatioClickListener implements View.OnClickListener {
    public final ChooseActivity activity;

    public AspectRatioClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChooseActivity chooseActivity = activity;
        AppState.canShowAd = false;
        chooseActivity.cropImageView.setFixedAspectRatio(true);
        chooseActivity.secondOptionButton.setTextColor(chooseActivity.getResources().getColor(R.color.option_pressed));
        chooseActivity.firstOptionButton.setTextColor(chooseActivity.getResources().getColor(R.color.option_normal));
    }
}
