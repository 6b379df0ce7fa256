package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

/**
 * Toggles panel one and always hides panel two, so both are never shown at once. Only opening the
 * panel highlights its icon and label.
 */
public final class ProfileToggleClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileToggleClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProfileActivity profile = activity;
        profile.resetIconColors();
        profile.frameScroll.setVisibility(View.INVISIBLE);
        if (profile.filterScroll.getVisibility() == View.INVISIBLE) {
            profile.filterScroll.setVisibility(View.VISIBLE);
            profile.toggleButton.setColorFilter(profile.getResources().getColor(R.color.tool_selected));
            profile.statusView.setTextColor(profile.getResources().getColor(R.color.tool_selected));
        } else {
            profile.filterScroll.setVisibility(View.INVISIBLE);
        }
    }
}
