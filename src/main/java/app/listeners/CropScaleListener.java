package app.listeners;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of the freehand crop view: multiplies the pinch factor into its scale, kept within
 * 0.1–10.
 */
public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final HandCropView view;

    public CropScaleListener(HandCropView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        view.scale = Math.max(0.1f, Math.min(view.scale * detector.getScaleFactor(), 10.0f));
        view.invalidate();
        return true;
    }
}
