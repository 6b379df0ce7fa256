/*
 * Drives a Lottie animation from a ValueAnimator by copying each frame's animated value into
 * setProgress. The animator must produce Float values, such as one built with ofFloat(0f, 1f), or
 * the cast fails.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object owner;
    public final View lottieView;

    public LottieProgressUpdateListener(Object owner, LottieAnimationView LottieAnimationView) {
        this.owner = owner;
        this.lottieView = LottieAnimationView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((LottieAnimationView) lottieView).setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
