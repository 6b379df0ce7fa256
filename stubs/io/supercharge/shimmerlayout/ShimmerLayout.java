// Stand-in for ShimmerLayout: a plain FrameLayout; the shimmer animation is not drawn.
package io.supercharge.shimmerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the shimmer (nothing to animate here). */
    public void c() {
    }
}
