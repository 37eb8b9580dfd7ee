/*
 * Loads a before/after image pair into a BeforeAfterImageView, then replays HomeFragment's shared
 * animator to drive the view's progress, so each change animates the new pair from the animator's
 * start value.
 */
package com.solrodex.photoAI;

import android.animation.ValueAnimator;

import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;
import com.solrodex.photoAI.listeners.BeforeAfterListner;

final class BeforeAfterChangeListener implements BeforeAfterListner {
    public final HomeFragment homeFragment;

    public BeforeAfterChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public final void onChange(BeforeAfterImageView view, int beforeImage, int afterImage) {
        view.loadImagesBySrc(beforeImage, afterImage);
        this.homeFragment.anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is cast to Integer, so anim must produce int values (for
                // example built with ValueAnimator.ofInt); a float animator would throw
                // ClassCastException here.
                view.setProgress((Integer) valueAnimator.getAnimatedValue());
            }
        });
        this.homeFragment.anim.start();
    }
}
