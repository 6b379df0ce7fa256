package gesture;

import app.listeners.RotationGestureDetector;

/**
 * Base of the two-finger turn listeners: told each time RotationGestureDetector sees the fingers turn.
 */
public abstract class GestureListener {
    public abstract void onDragOffset(RotationGestureDetector detector);
}
