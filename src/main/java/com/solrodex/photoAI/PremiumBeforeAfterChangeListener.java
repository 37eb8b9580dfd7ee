/*
 * Loads the given before and after drawable resources into a before/after view. It then attaches a
 * ProgressAnimatorListener for that view to the premium screen's shared anim animator and starts
 * the animator.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;
import com.solrodex.photoAI.listeners.BeforeAfterListner;

class PremiumBeforeAfterChangeListener implements BeforeAfterListner {
   public final PremiumActivity activity;

   public PremiumBeforeAfterChangeListener(PremiumActivity activity) {
      this.activity = activity;
   }

   public final void onChange(BeforeAfterImageView beforeAfterImageView, int beforeImage, int afterImage) {
      beforeAfterImageView.loadImagesBySrc(beforeImage, afterImage);
      ProgressAnimatorListener progressListener = new ProgressAnimatorListener(this, beforeAfterImageView);
      this.activity.anim.addUpdateListener(progressListener);
      this.activity.anim.start();
    }
    
    
  }
