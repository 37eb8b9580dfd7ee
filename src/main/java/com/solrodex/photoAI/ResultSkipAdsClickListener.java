/*
 * Handler for the skip-ads choice in the save popup. Every tap logs a tap event. Non-subscribers
 * then log a pro-screen event and are sent to PremiumActivity. Subscribers save straight away
 * through ResultActivity.saveResult.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

class ResultSkipAdsClickListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultSkipAdsClickListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        // The history flag only changes the event suffix: "_history_screen" versus "_screen".
        if (this.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("skip_ads_tapped_from_save_popup_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("skip_ads_tapped_from_save_popup_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
        }
        // The subscription state is read on each tap, so a purchase made earlier makes the next
        // tap save directly.
        if (!this.resultActivity.preferenceManager.isSubscription()) {
            if (this.resultActivity.isFromHistory) {
                FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("pro_screen_from_save_popup_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_history_screen");
            }
            else {
                FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("pro_screen_from_save_popup_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
            }
            // The "from" extra ends in "_screen" in both the normal and history flows. For
            // example, mode "multi" and function "restore" give "_save_popup_multirestore_screen".
            // The premium result returns under request code 100001.
            this.resultActivity.startActivityForResult(new Intent(this.resultActivity, PremiumActivity.class).putExtra("from", "_save_popup_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen"), 100001);
        }
        else {
            ResultActivity.saveResult(this.resultActivity);
        }
    }
}
