/*
 * Ad-close callback that runs a new ResultActivity.PencilSketch task once the ad is dismissed. The
 * task itself takes no arguments.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultSketchOnAdClose implements OnAdsResult {
   public final ResultActivity activity;

   public ResultSketchOnAdClose(final ResultActivity activity, final String url) {
      this.activity = activity;
   }

   public final void onClose() {
      this.activity.new PencilSketch().execute(new Void[0]);
   }
}
