package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.edit.EditImageActivity;

class ResultOpenEditOnAdClose implements OnAdsResult {
    public final ResultActivity this$0;

    public ResultOpenEditOnAdClose(ResultActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Once the ad closes, opens EditImageActivity with request code 8, passing the mode, the
     * selected function and whether the user came from history.
     */
    public final void onClose() {
        AdsUtility.hideProgressDialog();
        this.this$0.startActivityForResult(new Intent(this.this$0, EditImageActivity.class).putExtra("singleMulti", this.this$0.singleMulti).putExtra("function", this.this$0.selectedFunctionEvent).putExtra("history", this.this$0.isFromHistory), 8);
    }
}
