/*
 * Applies pinch scaling for ProfileActivity. In mode 0 each gesture step multiplies activity.scale
 * and clamps the result. Other modes set tempMatrix from the step's own factor and apply it to
 * imageView at once.
 */
package app.listeners;

import android.view.ScaleGestureDetector;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

public final class ProfileScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public int mode;
    public final ProfileActivity activity;

    public ProfileScaleListener(ProfileActivity activity) {
        this(activity, 0);
    }

    public ProfileScaleListener(ProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0: {
                float scaleFactor = detector.getScaleFactor();
                // getScaleFactor is the ratio since the previous event, so the factors multiply:
                // steps of 2.0 then 1.5 turn a scale of 1 into 3.
                activity.scale *= scaleFactor;
                // For example, a scale of 8 times 1.5 gives 12, which is clamped to 10. Mode 0
                // only updates the field and does not redraw anything here.
                activity.scale = Math.max(0.1f, Math.min(activity.scale, 10.0f));
                return true;
            }
            // Other modes use only the current factor, clamped to 0.1–10, and replace the matrix
            // rather than accumulate.
            default: {
                float scale = Math.max(0.1f, Math.min(detector.getScaleFactor(), 10.0f));
                activity.tempMatrix.setScale(scale, scale);
                activity.imageView.setImageMatrix(activity.tempMatrix);
                return true;
            }
        }
    }
}
