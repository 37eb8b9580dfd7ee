/*
 * Ad callback for the step after the file is saved. When the ad closes, it hides the ads progress
 * dialog and opens ResultActivity, passing the activity's type, beforepath and selectedFunction as
 * the extras type, beforepath and function.
 */
package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;

class DetailsOpenResultOnAdClose implements OnAdsResult {
    public final DetailsSaveDoneRunnable parent;

    public DetailsOpenResultOnAdClose(DetailsSaveDoneRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public final void onClose() {
        AdsUtility.hideProgressDialog();
        DetailsSaveDoneRunnable runnable = this.parent;
        runnable.thread.activity.startActivity(new Intent(runnable.thread.activity, ResultActivity.class).putExtra("type", runnable.thread.activity.type).putExtra("beforepath", runnable.thread.activity.beforepath).putExtra("function", runnable.thread.activity.selectedFunction));
    }
}
