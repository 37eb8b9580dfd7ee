package com.solrodex.photoAI;

import android.os.Handler;
import android.view.View;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.events.FirebaseLogEvents;

/**
 * Watch-ads button: shows a rewarded ad, then saves when the ad closes.
 */
class ResultWatchAdsClickListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultWatchAdsClickListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        if (this.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("watch_ads_tapped_from_save_popup_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("watch_ads_tapped_from_save_popup_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
        }
        // This replaces any other progress dialog, because AdsUtility tracks only one at a time.
        AdsUtility.showProgressAdsDialog(this.resultActivity);
        // The 800 ms delay gives the progress dialog time to show before the ad loads.
        new Handler().postDelayed(new Runnable() {
            // Runs on the main thread, since the Handler was created inside onClick.
            @Override
            public void run() {
                AdsUtility.loadRewardAds(resultActivity, new OnAdsResult() {
                    @Override
                    public void onClose() {
                        // The save runs even when the ad failed or was skipped, because onClose
                        // also covers those cases.
                        AdsUtility.hideProgressDialog();
                        resultActivity.findViewById(R.id.shadowpro).setVisibility(View.GONE);
                        ResultActivity.saveResult(resultActivity);
                    }
                });
            }
        }, 800L);
    }
}
