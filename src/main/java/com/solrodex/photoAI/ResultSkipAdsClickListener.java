package com.solrodex.photoAI;

import android.content.Intent;
import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

/**
 * Save popup "skip ads" button: non-subscribers go to the premium screen, subscribers save
 * directly.
 */
class ResultSkipAdsClickListener implements View.OnClickListener {
    public final ResultActivity this$0;

    public ResultSkipAdsClickListener(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        if (this.this$0.isFromHistory) {
            // Event names differ only by the "_history" suffix, keeping history-origin taps
            // separate in analytics.
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("skip_ads_tapped_from_save_popup_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("skip_ads_tapped_from_save_popup_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen");
        }
        if (!this.this$0.preferenceManager.isSubscription()) {
            if (this.this$0.isFromHistory) {
                FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("pro_screen_from_save_popup_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_history_screen");
            }
            else {
                FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("pro_screen_from_save_popup_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen");
            }
            // Request code 100001 identifies this premium screen's result in the activity's result
            // handler.
            this.this$0.startActivityForResult(new Intent(this.this$0, PremiumActivity.class).putExtra("from", "_save_popup_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen"), 100001);
        }
        else {
            ResultActivity.saveResult(this.this$0);
        }
    }
}
