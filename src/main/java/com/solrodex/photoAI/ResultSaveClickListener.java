package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

/**
 * Save button: subscribers save straight away, others get the save popup offering ads or premium.
 */
class ResultSaveClickListener implements View.OnClickListener {
    public final ResultActivity this$0;

    public ResultSaveClickListener(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        if (this.this$0.isFromHistory) {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("save_tapped_from_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("save_tapped_from_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen");
        }
        if (this.this$0.preferenceManager.isSubscription()) {
            // The premium overlay is hidden in both branches so it never stays stacked over the
            // save flow.
            this.this$0.findViewById(R.id.shadowpro).setVisibility(View.GONE);
            ResultActivity.saveResult(this.this$0);
        }
        else {
            this.this$0.findViewById(R.id.shadowpro).setVisibility(View.GONE);
            this.this$0.findViewById(R.id.popUpPremium).setVisibility(View.GONE);
            this.this$0.findViewById(R.id.relSave).setVisibility(View.VISIBLE);
        }
    }
}
