/*
 * Closes the crop screen's color panel and returns the color icon and label to the black_effective
 * tint, undoing ShowColorButtonClickListener. Unlike ResetColorClickListener, it leaves the
 * outline alone.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.HandCropActivity;
import com.dalladex.halloweenphotoeditor.R;

public final class HideColorButtonClickListener implements View.OnClickListener {

    public final HandCropActivity handCropActivity;

    public HideColorButtonClickListener(HandCropActivity handCropActivity) { this.handCropActivity = handCropActivity; }

    @Override
    public void onClick(View view) {
        handCropActivity.colorPanel.setVisibility(View.INVISIBLE);
        handCropActivity.colorIcon.setColorFilter(handCropActivity.getResources().getColor(R.color.black_effective));
        handCropActivity.colorLabel.setTextColor(handCropActivity.getResources().getColor(R.color.black_effective));
    }
}
