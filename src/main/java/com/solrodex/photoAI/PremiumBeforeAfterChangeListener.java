package com.solrodex.photoAI;

import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;
import com.solrodex.photoAI.listeners.BeforeAfterListner;

class PremiumBeforeAfterChangeListener implements BeforeAfterListner {
   public final PremiumActivity this$0;

   public PremiumBeforeAfterChangeListener(PremiumActivity activity) {
      this.this$0 = activity;
   }

   public final void onChange(BeforeAfterImageView beforeAfterImageView, int beforeImage, int afterImage) {
      beforeAfterImageView.loadImagesBySrc(beforeImage, afterImage);
      ProgressAnimatorListener progressListener = new ProgressAnimatorListener(this, beforeAfterImageView);
      this.this$0.anim.addUpdateListener(progressListener);
      this.this$0.anim.start();
    }
    
    
  }
