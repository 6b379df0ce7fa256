package app.gestures;

import app.listeners.RotationGestureListener;

/**
 * Base of the opacity listeners: told each time RotationGestureListener sees the two-finger midpoint move up or down.
 */
public abstract class RotationListener {
    public abstract void onDrag(RotationGestureListener detector);
}
