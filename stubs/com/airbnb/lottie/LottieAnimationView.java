// Stand-in for Lottie's LottieAnimationView: a plain ImageView; the animation is not rendered.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the animation to progress (0 to 1); there is no frame to show here. */
    public void setProgress(float progress) {
    }
}
