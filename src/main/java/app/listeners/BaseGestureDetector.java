package app.listeners;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the image gesture detectors: hands each touch event to handleStartEvent until a gesture
 * is in progress and to handleProgressEvent after that, and keeps the previous event of the
 * gesture with the pressures of both.
 */
public abstract class BaseGestureDetector {
    public final Context context;
    public boolean inProgress;
    public MotionEvent previousEvent;
    public float currentPressure, previousPressure;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public void onTouchEvent(MotionEvent event) {
        if (inProgress) {
            handleProgressEvent(event, event.getActionMasked());
        } else {
            handleStartEvent(event, event.getActionMasked());
        }
    }

    public abstract void handleStartEvent(MotionEvent event, int action);

    public abstract void handleProgressEvent(MotionEvent event, int action);

    public void updateStateByEvent(MotionEvent event) {
        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = previousEvent.getPressure(previousEvent.getActionIndex());
    }

    public void resetState() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        inProgress = false;
    }
}
