package app.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base of the two-finger detectors: keeps the vector from the first finger to the second in the
 * previous and the current event, and ignores gestures started with a finger at a screen edge.
 */
public abstract class TwoFingerGestureDetector extends BaseGestureDetector {
    public final float edgeSlop;
    public float previousDiffX, previousDiffY, currentDiffX, currentDiffY;

    public TwoFingerGestureDetector(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    public void updateState(MotionEvent event) {
        updateStateByEvent(event);
        previousDiffX = previousEvent.getX(1) - previousEvent.getX(0);
        previousDiffY = previousEvent.getY(1) - previousEvent.getY(0);
        currentDiffX = event.getX(1) - event.getX(0);
        currentDiffY = event.getY(1) - event.getY(0);
    }

    /**
     * True while either of the first two fingers is within the edge slop of the screen.
     */
    public boolean shouldIgnore(MotionEvent event) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        for (int i = 0; i < 2; i++) {
            // raw (screen) position of pointer i: its view position plus the view's screen offset
            float x = event.getX(i) + event.getRawX() - event.getX();
            float y = event.getY(i) + event.getRawY() - event.getY();
            if (x < edgeSlop || y < edgeSlop || x > metrics.widthPixels - edgeSlop || y > metrics.heightPixels - edgeSlop) {
                return true;
            }
        }
        return false;
    }
}
