/*
 * Click handler that hides the profile screen's overlay layout, using INVISIBLE so the overlay
 * keeps its space in the layout.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

public final class HideProfileViewClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public HideProfileViewClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayLayout.setVisibility(View.INVISIBLE);
    }
}
