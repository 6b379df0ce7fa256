/*
 * Hides the crop button panel that the confirm listener shows. Unlike ResetCropClickListener, it
 * leaves the crop state untouched.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.HandCropActivity;

public final class HideCropButtonClickListener implements View.OnClickListener {

    public final HandCropActivity handCropActivity;

    public HideCropButtonClickListener(HandCropActivity handCropActivity) { this.handCropActivity = handCropActivity; }

    @Override
    public void onClick(View view) {
        handCropActivity.cropButtonPanel.setVisibility(View.INVISIBLE);
    }
}
