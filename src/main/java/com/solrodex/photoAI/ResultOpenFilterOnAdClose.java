package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;

class ResultOpenFilterOnAdClose implements OnAdsResult {
    public final ResultActivity this$0;

    public ResultOpenFilterOnAdClose(ResultActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Once the ad closes, opens FilterImageActivity with request code 8 and the same three extras
     * as the edit flow.
     */
    public final void onClose() {
        AdsUtility.hideProgressDialog();
        Intent intent = new Intent(this.this$0, FilterImageActivity.class);
        intent.putExtra("singleMulti", this.this$0.singleMulti);
        intent.putExtra("function", this.this$0.selectedFunctionEvent);
        intent.putExtra("history", this.this$0.isFromHistory);
        this.this$0.startActivityForResult(intent, 8);
    }
}
