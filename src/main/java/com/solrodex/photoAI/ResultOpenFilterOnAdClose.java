/*
 * Ad-close callback that hides the progress dialog, then starts FilterImageActivity with the same
 * three extras the edit launcher sends. It reuses request code 8, so ResultActivity receives edit
 * and filter results under one code and must tell them apart some other way.
 */
package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;

class ResultOpenFilterOnAdClose implements OnAdsResult {
    public final ResultActivity resultActivity;

    public ResultOpenFilterOnAdClose(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    public final void onClose() {
        AdsUtility.hideProgressDialog();
        Intent intent = new Intent(this.resultActivity, FilterImageActivity.class);
        intent.putExtra("singleMulti", this.resultActivity.singleMulti);
        intent.putExtra("function", this.resultActivity.selectedFunctionEvent);
        intent.putExtra("history", this.resultActivity.isFromHistory);
        this.resultActivity.startActivityForResult(intent, 8);
    }
}
