/*
 * Ad-close callback that starts an EnhanceImage task for the stored URL on the held activity once
 * the ad is dismissed.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultEnhanceOnAdClose implements OnAdsResult {
    public final ResultActivity activity;
    public final String url;

    public ResultEnhanceOnAdClose(ResultActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public final void onClose() {
        this.activity.new EnhanceImage(this.url).execute(new Void[0]);
    }
}
