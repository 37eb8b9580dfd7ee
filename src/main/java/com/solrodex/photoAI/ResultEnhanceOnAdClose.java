package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultEnhanceOnAdClose implements OnAdsResult {
    public final ResultActivity this$0;
    public final String val$url;

    public ResultEnhanceOnAdClose(ResultActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$url = str;
    }

    /**
     * Runs the enhance task with the captured URL only after the ad is dismissed.
     */
    public final void onClose() {
        this.this$0.new EnhanceImage(this.val$url).execute(new Void[0]);
    }
}
