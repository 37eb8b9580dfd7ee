package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

/**
 * Passes the saved url on to RemoveBgEnhance, which starts only after the ad has closed.
 */
class ResultActivity$11 implements OnAdsResult {
   public final ResultActivity activity;
   public final String url;

   public ResultActivity$11(final ResultActivity activity, final String url) {
      this.activity = activity;
      this.url = url;
   }

   public final void onClose() {
      this.activity.new RemoveBgEnhance(this.url).execute(new Void[0]);
   }
}
