/*
 * Toggles the frame strip on the profile screen. Icons are reset and the filter strip hidden
 * first, so both strips never stay open together. Opening the frame strip highlights its tab
 * button and label, while closing it leaves the icons as resetIconColors set them.
 */
package app.listeners;

import android.view.View;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

public final class ProfileTabClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileTabClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetIconColors();
        activity.filterScroll.setVisibility(View.INVISIBLE);
        if (activity.frameScroll.getVisibility() == View.INVISIBLE) {
            activity.frameScroll.setVisibility(View.VISIBLE);
            activity.tabButton.setColorFilter(activity.getResources().getColor(R.color.tool_selected));
            activity.tabLabel.setTextColor(activity.getResources().getColor(R.color.tool_selected));
            return;
        }
        activity.frameScroll.setVisibility(View.INVISIBLE);
    }
}
