/*
 * Animation update listener that pushes each animated value into setProgress of the
 * BeforeAfterImageView given at construction.
 */
package com.solrodex.photoAI;

import android.animation.ValueAnimator;

import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final PremiumBeforeAfterChangeListener changeListener;
   public final BeforeAfterImageView beforeAndAfterView;
   
   
   public ProgressAnimatorListener(PremiumBeforeAfterChangeListener changeListener,BeforeAfterImageView beforeAndAfterView) {
     this.changeListener = changeListener;
     this.beforeAndAfterView=beforeAndAfterView;
     
   }
   
    public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast needs an integer animator, such as one from ValueAnimator.ofInt; a float animator
      // would throw ClassCastException here.
      int progress = (int)animator.getAnimatedValue();
      this.beforeAndAfterView.setProgress(progress);
    }
  }
