package app.listeners;

import android.graphics.PointF;

import com.dalladex.halloweenphotoeditor.ImageEditor;
import com.dalladex.halloweenphotoeditor.ProfileActivity;

import compat.CompatActivity;
import movement.MoveListener;

import java.io.PrintStream;

// Mode 0 moves the ImageEditor offset, any other mode moves the ProfileActivity focus point.
public final class FocusDragListener extends MoveListener {
    public int mode;
    public final CompatActivity target;

    public FocusDragListener(ImageEditor editor) {
        this(editor, 0);
    }

    @Override
    public final void onMove(TwoFingerPanDetector detector) {
        int mode = this.mode;
        CompatActivity target = this.target;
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
                PrintStream out = System.out;
                out.println("################# mFocusX " + activity.focusX);
                out.println("################# mFocusY " + activity.focusY);
                out.println("################# viewWidth " + activity.viewWidth / 2);
                out.println("################# viewheight " + activity.viewHeight + "50");
                return;
            }
        }
    }

    public FocusDragListener(ProfileActivity activity) {
        this(activity, 1);
    }

    /**
     * mode is public and mutable, but target's type must keep matching it: ImageEditor for 0,
     * ProfileActivity otherwise.
     */
    public FocusDragListener(CompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
