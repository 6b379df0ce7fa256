/*
 * Each touch goes to all four detectors first, so the scale, rotation, focus and alpha fields they
 * keep on ProfileActivity are current. The image matrix is then rebuilt from scratch from those
 * fields and set on the touched view.
 */
package app.listeners;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

/**
 * ProfileActivity's photo touch listener: feeds the four gesture detectors, then rebuilds the
 * image matrix from scale, rotation and focus point and applies the opacity.
 */
public final class ProfileTouchListener implements View.OnTouchListener {
    public final ProfileActivity activity;

    public ProfileTouchListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.scaleDetector.onTouchEvent(event);
        activity.rotationDetector.onTouchEvent(event);
        activity.twoFingerPanDetector.onTouchEvent(event);
        activity.rotationGestureListener.onTouchEvent(event);
        // The pivot is the centre of the scaled image: a 400 px wide image at scale 1.5 gives
        // pivotX 300.
        float pivotX = (activity.imageWidth * activity.scale) / 2.0f;
        float pivotY = (activity.imageHeight * activity.scale) / 2.0f;
        Matrix matrix = activity.imageMatrix;
        matrix.reset();
        matrix.postScale(activity.scale, activity.scale);
        matrix.postRotate(activity.rotation, pivotX, pivotY);
        // This moves the scaled centre onto the focus point. With focusX 540 and pivotX 300, the
        // left edge lands at 240.
        matrix.postTranslate(activity.focusX - pivotX, activity.focusY - pivotY);
        ImageView image = (ImageView) v;
        image.setImageMatrix(matrix);
        image.setAlpha(activity.alpha);
        // Returning true keeps the rest of the gesture's events coming to this listener.
        return true;
    }
}
