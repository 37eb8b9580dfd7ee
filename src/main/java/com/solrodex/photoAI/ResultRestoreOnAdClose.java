/*
 * Ad-close callback that runs a new ResultActivity.PhotoRestore task on the url captured at
 * construction, once the ad is dismissed.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultRestoreOnAdClose implements OnAdsResult {
    public final ResultActivity activity;
    public final String url;

    public ResultRestoreOnAdClose(ResultActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public final void onClose() {
        this.activity.new PhotoRestore(this.url).execute(new Void[0]);
    }
}
