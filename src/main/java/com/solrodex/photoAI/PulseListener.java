/*
 * Applies each animated value as both the X and Y scale of one CardView, so the card grows evenly;
 * the animator must produce Float values or the cast fails.
 */
package com.solrodex.photoAI;

import android.animation.ValueAnimator;

import androidx.cardview.widget.CardView;

class PulseListener implements ValueAnimator.AnimatorUpdateListener {
    private final CardView cardView;

    public PulseListener(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        cardView.setScaleX(scale);
        cardView.setScaleY(scale);
    }
}
