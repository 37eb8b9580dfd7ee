package com.solrodex.photoAI;

import android.animation.ValueAnimator;

import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;
import com.solrodex.photoAI.listeners.BeforeAfterListner;

final class BeforeAfterChangeListener implements BeforeAfterListner {
    public final HomeFragment homeFragment;

    public BeforeAfterChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public final void onChange(BeforeAfterImageView view, int i, int i2) {
        view.loadImagesBySrc(i, i2);
        this.homeFragment.anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                view.setProgress(intValue);
            }
        });
        this.homeFragment.anim.start();
    }
}
