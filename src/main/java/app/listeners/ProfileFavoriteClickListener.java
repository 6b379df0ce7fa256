package app.listeners;

import android.os.Handler;
import android.view.View;

import app.tasks.TaskRunner;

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
        profile.favoriteButton.setColorFilter(profile.getResources().getColor(2131034915));
        profile.favoriteLabel.setTextColor(profile.getResources().getColor(2131034915));
        new Handler().postDelayed(new TaskRunner(21, this), 300L);
        // With no image shown, the favorite state is left as it is.
        if (profile.profileImage.getDrawable() == null) {
            return;
        }
        if (profile.isFavorite.booleanValue()) {
            // Turning favorite off shows copies. Turning it on shares the bitmaps, so
            // currentBitmap is then the same object as baseBitmap.
            profile.isFavorite = Boolean.FALSE;
            profile.refreshState();
            profile.currentBitmap = ProfileActivity.copyBitmap(profile.baseBitmap);
            profile.profileImage.setImageBitmap(ProfileActivity.copyBitmap(profile.favoriteBitmap));
            profile.favoriteButton.setImageResource(2131165454);
            return;
        }
        profile.isFavorite = Boolean.TRUE;
        profile.refreshState();
        profile.currentBitmap = profile.baseBitmap;
        profile.profileImage.setImageBitmap(profile.favoriteBitmap);
        profile.favoriteButton.setImageResource(2131165452);
    }
}
