/*
 * Tracks a two-finger gesture on top of TwoFingerGestureDetector and reports movement to a
 * PanOffsetListener through onDragOffset. On pointer-down or move, handleStartEvent decides
 * whether the gesture may begin and sets inProgress once shouldIgnore no longer holds.
 * handleProgressEvent then updates state on each move and resets on cancel or pointer-up. getAngle
 * returns the turn between the previous and current finger vectors in degrees.
 */
package app.listeners;

import android.content.Context;
import android.view.MotionEvent;

import gesture.GestureListener;

public final class RotationGestureDetector extends TwoFingerGestureDetector {

    public final GestureListener listener;
    /**
     * Holds the last shouldIgnore result; while it is true the start is deferred, and each later
     * move checks it again.
     */
    public boolean rotating;

    /**
     * Creates a RotationGestureDetector
     *
     * @param context  Context
     */
    public RotationGestureDetector(Context context, PanOffsetListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void handleProgressEvent(MotionEvent event, int phase) {
        switch (phase) {
            case MotionEvent.ACTION_MOVE:
                updateState(event);
                // Only report when the pressure ratio is stable enough
                if (currentPressure / previousPressure > 0.67f) {
                    listener.onDragOffset(this);
                    // The old event is recycled before a copy of the current one replaces it,
                    // because MotionEvent.obtain returns a separate event that must be released.
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!rotating) {
                    listener.getClass();
                }
                resetState();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                updateState(event);
                if (!rotating) {
                    listener.getClass();
                }
                resetState();
                break;
        }
    }

    @Override
    public final void handleStartEvent(MotionEvent event, int phase) {
        if (phase == MotionEvent.ACTION_POINTER_DOWN) {
            resetState();
            previousEvent = MotionEvent.obtain(event);
            updateState(event);
            // On pointer-down the state is rebuilt from this event; if shouldIgnore holds, the
            // start waits for later moves.
            rotating = shouldIgnore(event);
            if (rotating) {
                return;
            }
        } else if (phase == MotionEvent.ACTION_MOVE) {
            if (!rotating) {
                return;
            }
            rotating = shouldIgnore(event);
            if (rotating) {
                return;
            }
        } else {
            return;
        }
        listener.getClass();
        this.inProgress = true;
    }

    @Override
    public final void resetState() {
        super.resetState();
        rotating = false;
    }

    public final float getAngle() {
        // Example: a previous vector along +x (0°) and a current vector along +y (90°) give 0 − 90
        // = −90 degrees.
        return (float) ((Math.atan2(this.previousDiffY, this.previousDiffX) - Math.atan2(this.currentDiffY, this.currentDiffX)) * 180.0d / Math.PI);
    }
}
