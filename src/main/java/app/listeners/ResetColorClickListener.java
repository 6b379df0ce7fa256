/*
 * Clears the traced outline through clearPoints, closes the color panel and returns the color icon
 * and label to the black_effective tint. These are the same closing steps as
 * HideColorButtonClickListener, plus the clear.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.HandCropActivity;
import com.dalladex.halloweenphotoeditor.R;

public final class ResetColorClickListener implements View.OnClickListener {

    public final HandCropActivity handCropActivity;

    public ResetColorClickListener(HandCropActivity handCropActivity) { this.handCropActivity = handCropActivity; }

    @Override
    public void onClick(View view) {
        handCropActivity.clearPoints();
        handCropActivity.colorPanel.setVisibility(View.INVISIBLE);
        handCropActivity.colorIcon.setColorFilter(handCropActivity.getResources().getColor(R.color.black_effective));
        handCropActivity.colorLabel.setTextColor(handCropActivity.getResources().getColor(R.color.black_effective));
    }
}
