/*
 * Ad-close callback that starts a new Coloring task on the held ResultActivity once the ad is
 * dismissed.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultColoringOnAdClose implements OnAdsResult {
   public final ResultActivity activity;

   public ResultColoringOnAdClose(final ResultActivity activity, final String url) {
      this.activity = activity;
   }

   public final void onClose() {
      this.activity.new Coloring().execute(new Void[0]);
   }
}
