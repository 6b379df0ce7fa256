package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

/**
 * Toggles panel two and always hides panel one, so both are never shown at once. Only opening the
 * panel highlights its icon and label.
 */
public final class ProfileTabClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileTabClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProfileActivity profile = activity;
        profile.resetPanels();
        profile.panelOne.setVisibility(View.INVISIBLE);
        if (profile.panelTwo.getVisibility() == View.INVISIBLE) {
            profile.panelTwo.setVisibility(View.VISIBLE);
            profile.iconTwo.setColorFilter(profile.getResources().getColor(2131034915));
            profile.labelTwo.setTextColor(profile.getResources().getColor(2131034915));
            return;
        }
        profile.panelTwo.setVisibility(View.INVISIBLE);
    }
}
