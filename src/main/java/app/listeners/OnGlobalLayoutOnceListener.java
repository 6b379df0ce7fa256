/*
 * Runs the wrapped ProfileLayoutListener on the next global layout of the view, then unregisters
 * itself from that view's tree observer so the delegate runs only once.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class OnGlobalLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ViewTreeObserver.OnGlobalLayoutListener delegate;
    public final View view;

    public OnGlobalLayoutOnceListener(ProfileLayoutListener delegate, RelativeLayout view) {
        this.delegate = delegate;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        delegate.onGlobalLayout();
        // Removal comes after the delegate call, so the delegate runs before the listener is taken
        // off the observer.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
