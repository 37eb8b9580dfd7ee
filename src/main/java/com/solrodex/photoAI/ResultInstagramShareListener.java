/*
 * Click handler for the share button tied to the activity's INSTA target. It logs an analytics
 * event whose name depends on isFromHistory, then calls sharePhoto with INSTA.
 */
package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

class ResultInstagramShareListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultInstagramShareListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        if (this.resultActivity.isFromHistory) {
            // Both branches end with _screen; only the history branch inserts _history before
            // _instagram_share_.
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("photo_" + this.resultActivity.selectedFunctionEvent + "_history_instagram_share_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("photo_" + this.resultActivity.selectedFunctionEvent + "_instagram_share_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
        }
        this.resultActivity.sharePhoto(this.resultActivity.INSTA);
    }
}
