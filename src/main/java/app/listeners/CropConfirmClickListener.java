/*
 * Handles the crop confirm tap by checking how many outline points HandCropView has collected in
 * its static list. The confirm button is tinted dark and the crop button panel is shown first.
 * With more than 15 points, a progress dialog opens and TaskRunner 18 is posted to delayedView to
 * run after 500 ms.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.HandCropActivity;
import com.dalladex.halloweenphotoeditor.R;

public final class CropConfirmClickListener implements View.OnClickListener {

    public final HandCropActivity handCropActivity;

    public CropConfirmClickListener(HandCropActivity handCropActivity) { this.handCropActivity = handCropActivity; }

    @Override
    public void onClick(View view) {
        handCropActivity.confirmIcon.setColorFilter(handCropActivity.getResources().getColor(R.color.colorPrimaryDark));
        handCropActivity.confirmLabel.setTextColor(handCropActivity.getResources().getColor(R.color.colorPrimaryDark));
        handCropActivity.cropButtonPanel.setVisibility(View.VISIBLE);
        int circleSize = HandCropView.touchPoints.size();
        // With 0 points only a toast appears, and with 1 to 15 points the outline is also cleared.
        // Those two paths fall through to restore the black tint, while the processing path
        // returns early and keeps the dark tint.
        if (circleSize == 0) {
            Toast.makeText(handCropActivity, "Please crop it", Toast.LENGTH_SHORT).show();
        } else if (circleSize > 15) {
            handCropActivity.progressDialog = ProgressDialog.show(handCropActivity, "Please Wait", "Image is processing");
            handCropActivity.delayedView.postDelayed(new TaskRunner(18, handCropActivity), 500);
            return;
        } else {
            Toast.makeText(handCropActivity, "Please crop it properly", Toast.LENGTH_SHORT).show();
            handCropActivity.clearPoints();
        }
        handCropActivity.confirmIcon.setColorFilter(handCropActivity.getResources().getColor(R.color.black_effective));
        handCropActivity.confirmLabel.setTextColor(handCropActivity.getResources().getColor(R.color.black_effective));
    }
}
