package app.listeners;

import android.view.ViewTreeObserver;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

/**
 * ProfileActivity's work that waits for the first layout pass: once imageContainer is measured,
 * the frame is fitted to it and the photo is fitted into it, centred and shown.
 */
public final class ProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProfileActivity activity;

    public ProfileLayoutListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        activity.frameWidth = activity.imageContainer.getWidth();
        activity.frameHeight = activity.imageContainer.getHeight();
        activity.frameBitmap = activity.scaleToFit(activity.frameBitmap, activity.frameWidth, activity.frameHeight);
        activity.resultView.setImageBitmap(activity.frameBitmap);
        // The fitted photo is both the unflipped original (cachedBitmap) and the filter source.
        activity.baseBitmap = activity.scaleToFit(activity.photoBitmap, activity.frameWidth, activity.frameHeight);
        activity.cachedBitmap = activity.baseBitmap;
        activity.imageWidth = activity.baseBitmap.getWidth();
        activity.imageHeight = activity.baseBitmap.getHeight();
        activity.focusX = activity.frameWidth / 2f;
        activity.focusY = activity.frameHeight / 2f;
        activity.imageMatrix.setTranslate(activity.focusX - activity.imageWidth / 2f, activity.focusY - activity.imageHeight / 2f);
        activity.imageView.setImageMatrix(activity.imageMatrix);
        activity.imageView.setImageBitmap(activity.baseBitmap);
    }
}
