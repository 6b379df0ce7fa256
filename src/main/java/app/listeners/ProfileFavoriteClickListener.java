package app.listeners;

import android.os.Handler;
import android.view.View;

import app.tasks.TaskRunner;

import com.dalladex.halloweenphotoeditor.R;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

/**
 * Toggles the favorite image. The highlight is set at once, and task 21 runs 300 ms later.
 */
public final class ProfileFavoriteClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileFavoriteClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProfileActivity profile = activity;
        profile.favoriteButton.setColorFilter(profile.getResources().getColor(R.color.tool_selected));
        profile.subtitleView.setTextColor(profile.getResources().getColor(R.color.tool_selected));
        new Handler().postDelayed(new TaskRunner(21, this), 300L);
        // With no image shown, the favorite state is left as it is.
        if (profile.imageView.getDrawable() == null) {
            return;
        }
        if (profile.enabled.booleanValue()) {
            // Turning the flip on mirrors the filter source and the shown result; turning it off
            // restores both from the unflipped cachedBitmap.
            profile.enabled = Boolean.FALSE;
            profile.renderFilteredBitmap();
            profile.baseBitmap = ProfileActivity.flipHorizontal(profile.cachedBitmap);
            profile.imageView.setImageBitmap(ProfileActivity.flipHorizontal(profile.resultBitmap));
            profile.favoriteButton.setImageResource(R.drawable.flip_vertical);
            return;
        }
        profile.enabled = Boolean.TRUE;
        profile.renderFilteredBitmap();
        profile.baseBitmap = profile.cachedBitmap;
        profile.imageView.setImageBitmap(profile.resultBitmap);
        profile.favoriteButton.setImageResource(R.drawable.flip_horizontal);
    }
}
