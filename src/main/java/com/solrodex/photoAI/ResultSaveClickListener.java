/*
 * Save button handler. It first logs an analytics event tagged with the mode, function and whether
 * the screen is normal or history, then branches on the subscription state.
 */
package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

class ResultSaveClickListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultSaveClickListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        // Example: with singleMulti "single" and function "sketch" from history, the event is
        // "save_tapped_from_singlesketch_history_screen".
        if (this.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("save_tapped_from_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("save_tapped_from_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
        }
        // Subscribers save immediately through ResultActivity.saveResult. Others get the relSave
        // popup, with the shadowpro overlay and the premium popup hidden so only that popup shows.
        if (this.resultActivity.preferenceManager.isSubscription()) {
            this.resultActivity.findViewById(R.id.shadowpro).setVisibility(View.GONE);
            ResultActivity.saveResult(this.resultActivity);
        }
        else {
            this.resultActivity.findViewById(R.id.shadowpro).setVisibility(View.GONE);
            this.resultActivity.findViewById(R.id.popUpPremium).setVisibility(View.GONE);
            this.resultActivity.findViewById(R.id.relSave).setVisibility(View.VISIBLE);
        }
    }
}
