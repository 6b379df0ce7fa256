/*
 * On each callback, the detector's angle is subtracted from the rotation field of ImageEditor
 * (mode 0) or ProfileActivity (other modes). Rotation therefore accumulates with the opposite sign
 * of getAngle(). The mode passed to the two-argument constructor must agree with the target,
 * because the target is cast by mode.
 */
package app.listeners;

import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

import h.m_2;
import gesture.GestureListener;

// Mode 0 rotates the ImageEditor image, any other mode rotates the ProfileActivity image.
public final class PanOffsetListener extends GestureListener {
    public int mode;
    public final m_2 target;

    public PanOffsetListener(ImageEditor editor) {
        this(editor, 0);
    }

    @Override
    public final void onDragOffset(RotationGestureDetector detector) {
        int mode = this.mode;
        m_2 target = this.target;
        switch (mode) {
            case 0: {
                ImageEditor activity = (ImageEditor) target;
                // Rotation is neither wrapped nor clamped: callbacks reporting 10 each take it
                // from 0 to -10, -20 and on past -360.
                float angle = detector.getAngle();
                activity.rotation -= angle;
                return;
            }
            default: {
                ProfileActivity activity = (ProfileActivity) target;
                float angle = detector.getAngle();
                activity.rotation -= angle;
                return;
            }
        }
    }

    public PanOffsetListener(ProfileActivity activity) {
        this(activity, 1);
    }

    public PanOffsetListener(m_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
