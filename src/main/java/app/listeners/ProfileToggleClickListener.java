/*
 * Toggles the filter strip on the profile screen, the counterpart of the frame-strip handler. It
 * resets the icons and hides the frame strip, then shows the filter strip with its toggle button
 * and status text highlighted, or hides the strip if it was shown.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

public final class ProfileToggleClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileToggleClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetIconColors();
        activity.frameScroll.setVisibility(View.INVISIBLE);
        // The strip's current visibility is the only state, and it decides whether this tap opens
        // or closes it.
        if (activity.filterScroll.getVisibility() == View.INVISIBLE) {
            activity.filterScroll.setVisibility(View.VISIBLE);
            activity.toggleButton.setColorFilter(activity.getResources().getColor(R.color.tool_selected));
            activity.statusView.setTextColor(activity.getResources().getColor(R.color.tool_selected));
        } else {
            activity.filterScroll.setVisibility(View.INVISIBLE);
        }
    }
}
