package listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ChooseActivity;

import state.AppState;

/**
 * Frees the crop frame from its fixed aspect ratio and moves the highlight to the first option.
 */
public final class FirstOptionClickListener implements View.OnClickListener {
    public final ChooseActivity activity;

    public FirstOptionClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.canShowAd = false;
        activity.cropImageView.setFixedAspectRatio(false);
        activity.firstOptionButton.setTextColor(activity.getResources().getColor(R.color.option_pressed));
        activity.secondOptionButton.setTextColor(activity.getResources().getColor(R.color.option_normal));
    }
}
