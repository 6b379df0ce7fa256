package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

public final class ProfileCloseClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileCloseClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides overlayLayout, then finishes the owning activity to close the profile screen.
        activity.overlayLayout.setVisibility(View.INVISIBLE);
        activity.finish();
    }
}
