package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.OnAdsResult;

class ResultRestoreOnAdClose implements OnAdsResult {
    public final ResultActivity this$0;
    public final String val$url;

    public ResultRestoreOnAdClose(ResultActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$url = str;
    }

    /**
     * Runs the restore task with the captured URL only after the ad is dismissed.
     */
    public final void onClose() {
        this.this$0.new PhotoRestore(this.val$url).execute(new Void[0]);
    }
}
