/*
 * Toggles a horizontal mirror of the profile picture. It highlights the flip button and label at
 * once and posts TaskRunner job 21 for 300 ms later, then stops if no image is shown. The
 * unflipped flag decides the direction. Each tap rerenders the filtered result and switches
 * baseBitmap, the shown image and the button icon between mirrored and plain.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

public final class ProfileFlipClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileFlipClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.flipButton.setColorFilter(activity.getResources().getColor(R.color.tool_selected));
        activity.flipLabel.setTextColor(activity.getResources().getColor(R.color.tool_selected));
        new Handler().postDelayed(new TaskRunner(21, this), 300L);
        // The job is posted before the empty-image check, so it runs even when nothing gets
        // flipped.
        if (activity.imageView.getDrawable() == null) {
            return;
        }
        if (activity.unflipped.booleanValue()) {
            // Turning the flip on mirrors the filter source and the shown result; turning it off
            // restores both from the unflipped cachedBitmap.
            activity.unflipped = Boolean.FALSE;
            activity.renderFilteredBitmap();
            activity.baseBitmap = ProfileActivity.flipHorizontal(activity.cachedBitmap);
            activity.imageView.setImageBitmap(ProfileActivity.flipHorizontal(activity.resultBitmap));
            // While mirrored the button shows flip_vertical; flip_horizontal marks the plain state
            // below.
            activity.flipButton.setImageResource(R.drawable.flip_vertical);
            return;
        }
        activity.unflipped = Boolean.TRUE;
        activity.renderFilteredBitmap();
        activity.baseBitmap = activity.cachedBitmap;
        activity.imageView.setImageBitmap(activity.resultBitmap);
        activity.flipButton.setImageResource(R.drawable.flip_horizontal);
    }
}
