package gestures;

import app.listeners.TwoFingerPanDetector;

/**
 * Base of the drag listeners: told each time TwoFingerPanDetector sees the fingers move.
 */
public abstract class MoveGestureListener {
    public abstract void onMove(TwoFingerPanDetector detector);
}
