/*
 * Runs on the UI thread once the background save has finished. It closes the progress dialog and
 * resets its views so it can be shown again, then closes the second dialog. Only when the
 * activity's backed flag is set does it move on to ResultActivity: premium users go there at once,
 * and others first see an ads progress dialog followed by a delayed dispatch.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;

class DetailsSaveDoneRunnable implements Runnable {
    public final DetailsSaveThread thread;

    public DetailsSaveDoneRunnable(DetailsSaveThread saveThread) {
        this.thread = saveThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DetailsActivity activity = this.thread.activity;
        Dialog dialog = activity.dialog;
        // Close the progress dialog and reset its views for the next use
        if (dialog != null) {
            if (dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            activity.dialog.findViewById(R.id.upgradeTxt).setVisibility(View.GONE);
            // The start button stays hidden for subscribers and is shown to everyone else.
            if (activity.preferenceManager.isSubscription()) {
                activity.dialog.findViewById(R.id.btn_start).setVisibility(View.GONE);
            } else {
                activity.dialog.findViewById(R.id.btn_start).setVisibility(View.VISIBLE);
            }
            activity.dialog.findViewById(R.id.nativeAdmob).setVisibility(View.GONE);
            // Full opacity is restored on the progress image for the next time the dialog opens.
            activity.dialog.findViewById(R.id.prog_image).setAlpha(1.0f);
        }
        Dialog dialogs = activity.dialogs;
        if (dialogs != null && dialogs.isShowing()) {
            activity.dialogs.dismiss();
        }
        // With backed false, nothing more happens after the dialogs are closed.
        if (activity.backed) {
            if (!activity.preferenceManager.isPremium()) {
                AdsUtility.showProgressAdsDialog(activity.context);
                PreferenceManager preferenceManager = activity.preferenceManager;
                // The stored ads count becomes the total count plus one; for example, a total of 4
                // is saved as 5.
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                // Handler() binds to the calling thread's looper, here the UI thread. The dispatch
                // runs 800 ms later, and the return skips the direct start below.
                new Handler().postDelayed(new DispatchRunnable(2, this), 800L);
                return;
            }
            activity.startActivity(new Intent(activity, ResultActivity.class).putExtra("type", activity.type).putExtra("beforepath", activity.beforepath).putExtra("function", activity.selectedFunction));
        }
    }
}
