/*
 * Adds the last translation of each move gesture to a position stored on one of two activities.
 * The single-argument constructors pick mode 0 for ImageEditor and mode 1 for ProfileActivity, and
 * both delegate to the two-argument constructor. That constructor stores any target, so callers
 * using it directly must pass a mode that matches the target's class, because onMove casts the
 * target by mode.
 */
package app.listeners;

import android.graphics.PointF;

import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

import h.m_2;
import gestures.MoveGestureListener;

import java.io.PrintStream;

// Mode 0 moves the ImageEditor offset, any other mode moves the ProfileActivity focus point.
public final class FocusDragListener extends MoveGestureListener {
    public int mode;
    public final m_2 target;

    public FocusDragListener(ImageEditor editor) {
        this(editor, 0);
    }

    @Override
    public final void onMove(TwoFingerPanDetector detector) {
        // The position only accumulates: two moves of 5px to the right leave offsetX 10 higher,
        // with no bound applied.
        int mode = this.mode;
        m_2 target = this.target;
        switch (mode) {
            case 0: {
                PointF translation = detector.lastTranslation;
                ImageEditor activity = (ImageEditor) target;
                float dx = translation.x;
                activity.offsetX += dx;
                float dy = translation.y;
                activity.offsetY += dy;
                return;
            }
            default: {
                PointF translation = detector.lastTranslation;
                ProfileActivity activity = (ProfileActivity) target;
                float dx = translation.x;
                activity.focusX += dx;
                float dy = translation.y;
                activity.focusY += dy;
                // Mode 1 also prints the new focus point and the frame size to standard output on
                // every move.
                PrintStream out = System.out;
                out.println("################# mFocusX " + activity.focusX);
                out.println("################# mFocusY " + activity.focusY);
                out.println("################# viewWidth " + activity.frameWidth / 2);
                out.println("################# viewheight " + activity.frameHeight + "50");
                return;
            }
        }
    }

    public FocusDragListener(ProfileActivity activity) {
        this(activity, 1);
    }

    public FocusDragListener(m_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
