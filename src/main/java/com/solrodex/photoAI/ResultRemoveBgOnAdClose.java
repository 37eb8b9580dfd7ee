/*
 * Ad-close callback that starts ResultActivity's RemoveBgEnhance task for the stored url once the
 * ad is dismissed. The url is fixed when the callback is constructed.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultRemoveBgOnAdClose implements OnAdsResult {
   public final ResultActivity activity;
   public final String url;

   public ResultRemoveBgOnAdClose(final ResultActivity activity, final String url) {
      this.activity = activity;
      this.url = url;
   }

   public final void onClose() {
      this.activity.new RemoveBgEnhance(this.url).execute(new Void[0]);
   }
}
