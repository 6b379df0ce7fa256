package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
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
        profile.resetIconColors();
        profile.filterScroll.setVisibility(View.INVISIBLE);
        if (profile.frameScroll.getVisibility() == View.INVISIBLE) {
            profile.frameScroll.setVisibility(View.VISIBLE);
            profile.tabButton.setColorFilter(profile.getResources().getColor(R.color.tool_selected));
            profile.tabLabel.setTextColor(profile.getResources().getColor(R.color.tool_selected));
            return;
        }
        profile.frameScroll.setVisibility(View.INVISIBLE);
    }
}
