/*
 * Opens the crop screen's color panel and tints its icon and label colorPrimaryDark to mark it as
 * active. HideColorButtonClickListener and ResetColorClickListener restore the black_effective
 * tint.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.HandCropActivity;
import com.dalladex.halloweenphotoeditor.R;

public final class ShowColorButtonClickListener implements View.OnClickListener {

    public final HandCropActivity handCropActivity;

    public ShowColorButtonClickListener(HandCropActivity handCropActivity) { this.handCropActivity = handCropActivity; }

    @Override
    public void onClick(View view) {
        handCropActivity.colorPanel.setVisibility(View.VISIBLE);
        handCropActivity.colorIcon.setColorFilter(handCropActivity.getResources().getColor(R.color.colorPrimaryDark));
        handCropActivity.colorLabel.setTextColor(handCropActivity.getResources().getColor(R.color.colorPrimaryDark));
    }
}
