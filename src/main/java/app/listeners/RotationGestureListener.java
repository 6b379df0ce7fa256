/*
 * Reports vertical two-finger drags to a RotationListener, building on the start and progress
 * hooks of TwoFingerGestureDetector. A pointer-down stores the previous event and uses
 * shouldIgnore to decide whether the gesture is accepted. Each move then compares the vertical
 * midpoint of both fingers between the stored event and the current one.
 */
package app.listeners;

import android.content.Context;
import android.view.MotionEvent;

import app.gestures.RotationListener;

public final class RotationGestureListener extends TwoFingerGestureDetector {

    public final RotationListener listener;
    public float prevMidY;
    public float midY;
    /**
     * True while shouldIgnore rejects the gesture. Once it turns false, inProgress is set and
     * moves start being reported.
     */
    public boolean rotating;

    /**
     * OpacityDragListener is stored as a RotationListener, so it must implement that interface.
     */
    public RotationGestureListener(Context context, OpacityDragListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public final void handleProgressEvent(MotionEvent motionEvent, int n) {
        switch (n) {
            case MotionEvent.ACTION_POINTER_UP:
                updateState(motionEvent);
                // falls through
            case MotionEvent.ACTION_CANCEL:
                resetState();
                return;
            case MotionEvent.ACTION_MOVE:
                updateState(motionEvent);
                // A move is reported only when the pressure ratio exceeds 0.67 and the midpoint has
                // moved more than 0.5 px. previousEvent advances only then, so smaller moves
                // accumulate.
                if (currentPressure / previousPressure > 0.67f && Math.abs(midY - prevMidY) > 0.5f) {
                    listener.onDrag(this);
                    this.previousEvent.recycle();
                    this.previousEvent = MotionEvent.obtain(motionEvent);
                }
        }
    }

    @Override
    public final void handleStartEvent(MotionEvent motionEvent, int n) {
        switch (n) {
            case MotionEvent.ACTION_POINTER_DOWN:
                resetState();
                // previousEvent must be set before updateState runs, because updateState reads
                // both of its pointers.
                this.previousEvent = MotionEvent.obtain(motionEvent);
                updateState(motionEvent);
                this.rotating = shouldIgnore(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!rotating) return;
                this.rotating = shouldIgnore(motionEvent);
                break;
            default:
                return;
        }
        if (!rotating) this.inProgress = true;
    }

    @Override
    public final void resetState() {
        super.resetState();
        rotating = false;
        prevMidY = 0.0f;
        midY = 0.0f;
    }

    /**
     * Both events must hold at least two pointers, since the second pointer's y value is read from
     * each.
     */
    @Override
    public final void updateState(MotionEvent motionEvent) {
        super.updateState(motionEvent);
        MotionEvent motionEvent2 = this.previousEvent;
        prevMidY = ((motionEvent2.getY(0) + motionEvent2.getY(1)) / 2.0f);
        midY = ((motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }

    /**
     * Worked values for the span angle: 0.2 rad gives false, so the gesture is accepted; 1.0 rad
     * gives true, as do exactly 0 and pi.
     */
    @Override
    public final boolean shouldIgnore(MotionEvent motionEvent) {
        if (super.shouldIgnore(motionEvent)) return true;
        // Ignore gestures whose span is close to horizontal
        double angle = Math.abs(Math.atan2(currentDiffY, currentDiffX));
        return (0.0d >= angle || angle >= 0.35f) && (2.79f >= angle || angle >= Math.PI);
    }
}
