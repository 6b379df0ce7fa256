package l;

import android.view.ViewTreeObserver;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

/**
 * ProfileActivity's work that waits for the first layout pass: once imageContainer is measured,
 * the frame is fitted to it and the photo is fitted into it, centred and shown.
 */
public final class e_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProfileActivity activity;

    public e_2(int index, ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ProfileActivity profile = activity;
        profile.frameWidth = profile.imageContainer.getWidth();
        profile.frameHeight = profile.imageContainer.getHeight();
        profile.frameBitmap = profile.scaleToFit(profile.frameBitmap, profile.frameWidth, profile.frameHeight);
        profile.resultView.setImageBitmap(profile.frameBitmap);
        // The fitted photo is both the unflipped original (cachedBitmap) and the filter source.
        profile.baseBitmap = profile.scaleToFit(profile.photoBitmap, profile.frameWidth, profile.frameHeight);
        profile.cachedBitmap = profile.baseBitmap;
        profile.imageWidth = profile.baseBitmap.getWidth();
        profile.imageHeight = profile.baseBitmap.getHeight();
        profile.focusX = profile.frameWidth / 2f;
        profile.focusY = profile.frameHeight / 2f;
        profile.imageMatrix.setTranslate(profile.focusX - profile.imageWidth / 2f, profile.focusY - profile.imageHeight / 2f);
        profile.imageView.setImageMatrix(profile.imageMatrix);
        profile.imageView.setImageBitmap(profile.baseBitmap);
    }
}
