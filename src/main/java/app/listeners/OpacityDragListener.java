/*
 * Turns the vertical movement of a drag's midpoint into an alpha change on ImageEditor (mode 0) or
 * ProfileActivity (any other mode), clamped to 0..255. The constructors that take a concrete
 * activity choose the matching mode. The general constructor leaves the pairing to the caller, and
 * onDrag casts the target according to mode.
 */
package app.listeners;

import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

import h.m_2;
import app.gestures.RotationListener;

public final class OpacityDragListener extends RotationListener {
    public int mode;
    public final m_2 target;

    public OpacityDragListener(ImageEditor editor) {
        this(editor, 0);
    }

    @Override
    public final void onDrag(RotationGestureListener listener) {
        int mode = this.mode;
        m_2 target = this.target;
        switch (mode) {
            case 0: {
                ImageEditor activity = (ImageEditor) target;
                // Moving the midpoint down raises alpha: from 200, a 70px downward step gives 270,
                // clamped to 255. An upward step of 250 gives -50, clamped to 0. The float sum is
                // truncated toward zero before clamping.
                float dy = listener.midY - listener.prevMidY;
                int newAlpha = (int) (activity.alpha + dy);
                activity.alpha = newAlpha;
                if (newAlpha > 255) {
                    activity.alpha = 255;
                } else if (newAlpha < 0) {
                    activity.alpha = 0;
                }
                return;
            }
            default: {
                ProfileActivity activity = (ProfileActivity) target;
                float dy = listener.midY - listener.prevMidY;
                int newAlpha = (int) (activity.alpha + dy);
                activity.alpha = newAlpha;
                if (newAlpha > 255) {
                    activity.alpha = 255;
                } else if (newAlpha < 0) {
                    activity.alpha = 0;
                }
                return;
            }
        }
    }

    public OpacityDragListener(ProfileActivity activity) {
        this(activity, 1);
    }

    public OpacityDragListener(m_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
