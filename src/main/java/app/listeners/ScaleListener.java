/*
 * Handles pinch gestures for an ImageEditor in one of two ways, chosen by mode; both ways keep the
 * factor within 0.1..10.
 */
package app.listeners;

import android.view.ScaleGestureDetector;

import com.dalladex.halloweenphotoeditor.ImageEditor;

// Mode 0 updates the stored scale factor, any other mode scales the image matrix directly.
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public int mode;
    public final ImageEditor editor;

    public ScaleListener(ImageEditor editor) {
        this(editor, 0);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // Mode 0 compounds each event's factor into the stored scale, so factors 2 then 3
                // take a scale of 1 to 6, and clamping keeps it within 0.1..10.
                float scaleFactor = detector.getScaleFactor();
                editor.scale *= scaleFactor;
                editor.scale = Math.max(0.1f, Math.min(editor.scale, 10.0f));
                // Returning true tells ScaleGestureDetector the event was consumed, so the next
                // factor is measured from this event's span.
                return true;
            }
            default: {
                // Only this event's factor is used, and setScale resets the whole matrix, so any
                // translation or rotation it held is dropped.
                float scaleFactor = Math.max(0.1f, Math.min(detector.getScaleFactor(), 10.0f));
                editor.transformMatrix.setScale(scaleFactor, scaleFactor);
                editor.currentImage.setImageMatrix(editor.transformMatrix);
                return true;
            }
        }
    }

    public ScaleListener(ImageEditor editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }
}
