package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

/**
 * The url argument is ignored, because Coloring runs on the current image and takes no parameter.
 */
class ResultActivity$10 implements OnAdsResult {
   public final ResultActivity activity;

   public ResultActivity$10(final ResultActivity activity, final String url) {
      this.activity = activity;
   }

   public final void onClose() {
      this.activity.new Coloring().execute(new Void[0]);
   }
}
