package m;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalladex.halloweenphotoeditor.ProfileActivity;

/**
 * ProfileActivity's photo touch listener: feeds the four gesture detectors, then rebuilds the
 * image matrix from scale, rotation and focus point and applies the opacity.
 */
public final class O0_2 implements View.OnTouchListener {
    public final ProfileActivity activity;

    public O0_2(int index, ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ProfileActivity profile = activity;
        profile.scaleDetector.onTouchEvent(event);
        profile.rotationDetector.onTouchEvent(event);
        profile.twoFingerPanDetector.onTouchEvent(event);
        profile.rotationGestureListener.onTouchEvent(event);
        float pivotX = (profile.imageWidth * profile.scale) / 2.0f;
        float pivotY = (profile.imageHeight * profile.scale) / 2.0f;
        Matrix matrix = profile.imageMatrix;
        matrix.reset();
        matrix.postScale(profile.scale, profile.scale);
        matrix.postRotate(profile.rotation, pivotX, pivotY);
        matrix.postTranslate(profile.focusX - pivotX, profile.focusY - pivotY);
        ImageView image = (ImageView) v;
        image.setImageMatrix(matrix);
        image.setAlpha(profile.alpha);
        return true;
    }
}
