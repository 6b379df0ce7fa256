/*
 * Hides the crop screen's hintView on tap and changes nothing else. The view keeps its place in
 * the layout because it becomes INVISIBLE rather than GONE.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.HandCropActivity;

public final class HideViewClickListener implements View.OnClickListener {

    public final HandCropActivity handCropActivity;

    public HideViewClickListener(HandCropActivity handCropActivity) { this.handCropActivity = handCropActivity; }

    @Override
    public void onClick(View view) {
        handCropActivity.hintView.setVisibility(View.INVISIBLE);
    }
}
