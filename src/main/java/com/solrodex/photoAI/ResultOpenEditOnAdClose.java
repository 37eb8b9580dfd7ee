/*
 * Ad-close callback that hides the progress dialog and then opens EditImageActivity, forwarding
 * the result screen's mode, selected function and history flag as extras. The edited result comes
 * back to ResultActivity under request code 8.
 */
package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.edit.EditImageActivity;

class ResultOpenEditOnAdClose implements OnAdsResult {
    public final ResultActivity resultActivity;

    public ResultOpenEditOnAdClose(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    public final void onClose() {
        AdsUtility.hideProgressDialog();
        this.resultActivity.startActivityForResult(new Intent(this.resultActivity, EditImageActivity.class).putExtra("singleMulti", this.resultActivity.singleMulti).putExtra("function", this.resultActivity.selectedFunctionEvent).putExtra("history", this.resultActivity.isFromHistory), 8);
    }
}
