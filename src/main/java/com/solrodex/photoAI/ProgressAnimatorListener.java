package com.solrodex.photoAI;

import android.animation.ValueAnimator;

import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final PremiumBeforeAfterChangeListener this$1;
   public final BeforeAfterImageView val$beforeAndAfterView;
   
   
   public ProgressAnimatorListener(PremiumBeforeAfterChangeListener this$1,BeforeAfterImageView beforeAndAfterView) {
     this.this$1=this$1;
     this.val$beforeAndAfterView=beforeAndAfterView;
     
   }
   
    public final void onAnimationUpdate(ValueAnimator animator) {
      String tag = this.this$1.this$0.TAG;
      int progress = (int)animator.getAnimatedValue();
      this.val$beforeAndAfterView.setProgress(progress);
    }
  }
