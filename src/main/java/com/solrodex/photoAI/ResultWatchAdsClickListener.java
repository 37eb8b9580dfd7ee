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
    public final ResultActivity this$0;

    public ResultWatchAdsClickListener(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        if (this.this$0.isFromHistory) {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("watch_ads_tapped_from_save_popup_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("watch_ads_tapped_from_save_popup_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen");
        }
        AdsUtility.showProgressAdsDialog(this.this$0);
        // The 800 ms delay gives the progress dialog time to show before the ad loads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdsUtility.loadRewardAds(this$0, new OnAdsResult() {
                    @Override
                    public void onClose() {
                        AdsUtility.hideProgressDialog();
                        this$0.findViewById(R.id.shadowpro).setVisibility(View.GONE);
                        ResultActivity.saveResult(this$0);
                    }
                });
            }
        }, 800L);
    }
}
