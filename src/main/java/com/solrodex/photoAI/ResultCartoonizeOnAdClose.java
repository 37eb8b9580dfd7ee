/*
 * Waits for the ad to close, then runs a new ResultActivity.Cartoonize task on the stored url.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultCartoonizeOnAdClose implements OnAdsResult {
   public final ResultActivity activity;
   public final String url;

   public ResultCartoonizeOnAdClose(final ResultActivity activity, final String url) {
      this.activity = activity;
      this.url = url;
   }

   public final void onClose() {
      this.activity.new Cartoonize(this.url).execute(new Void[0]);
   }
}
