/*
 * Detects a pan gesture from the centroid of all touch points. handleStartEvent starts on
 * ACTION_DOWN (0) by keeping a copy of the event, and ACTION_MOVE (1 is up, 2 is move) marks the
 * gesture in progress. While in progress, each move updates the centroids and may report a move to
 * the listener, and up or cancel (3) calls resetState. Each update stores the centroid shift since
 * the kept event in lastTranslation and adds it to totalTranslation.
 */
package app.listeners;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import gestures.MoveGestureListener;

public final class TwoFingerPanDetector extends BaseGestureDetector {
    /**
     * Shared zero vector used when the pointer count changes; lastTranslation can reference it, so
     * it must not be modified.
     */
    public static final PointF ZERO_POINT = new PointF();

    public PointF currentCentroid;
    public PointF previousCentroid;
    /**
     * Running sum of every shift, kept as one final object and updated in place.
     */
    public final PointF totalTranslation = new PointF();
    public PointF lastTranslation = new PointF();
    public final MoveGestureListener listener;

    public TwoFingerPanDetector(Context context, FocusDragListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Example: pointers at (0,0) and (10,20) give the centroid (5,10).
     */
    public static PointF centroidOf(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (int i = 0; i < pointerCount; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        return new PointF(sumX / pointerCount, sumY / pointerCount);
    }

    @Override
    public final void handleProgressEvent(MotionEvent event, int action) {
        if (action == 1 || action == 3) {
            resetState();
            return;
        }
        if (action == 2) {
            updateStateByEvent(event);
            // A move is reported and the kept event replaced only when the pressure ratio exceeds
            // 0.67; otherwise the old event stays, and the next shift is measured from it.
            if (currentPressure / previousPressure > 0.67f) {
                listener.onMove(this);
                // The old copy is recycled before it is replaced, returning it to the MotionEvent
                // pool.
                previousEvent.recycle();
                previousEvent = MotionEvent.obtain(event);
            }
        }
    }

    @Override
    public final void handleStartEvent(MotionEvent event, int action) {
        if (action == 0) {
            resetState();
            // MotionEvent.obtain makes a copy, because the system reuses the event it passes in.
            previousEvent = MotionEvent.obtain(event);
            updateStateByEvent(event);
        } else if (action == 2) {
            inProgress = true;
        }
    }

    @Override
    public final void updateStateByEvent(MotionEvent event) {
        super.updateStateByEvent(event);
        MotionEvent motionEvent = previousEvent;
        // Centroids are taken after the base class update, from the new event and the kept
        // previous event.
        currentCentroid = centroidOf(event);
        previousCentroid = centroidOf(motionEvent);
        PointF point;
        // no translation while the number of pointers changes
        if (motionEvent.getPointerCount() != event.getPointerCount()) {
            point = ZERO_POINT;
        } else {
            // Example: a previous centroid of (5,10) and a current one of (8,6) give a shift of
            // (3,-4).
            point = new PointF(currentCentroid.x - previousCentroid.x, currentCentroid.y - previousCentroid.y);
        }
        lastTranslation = point;
        totalTranslation.x += point.x;
        totalTranslation.y += point.y;
    }
}
