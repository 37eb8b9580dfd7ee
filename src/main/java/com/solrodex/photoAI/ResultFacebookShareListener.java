/*
 * Click handler for the share button tied to the activity's FACE target. It logs an analytics
 * event whose name differs between history and fresh results, then calls sharePhoto with FACE.
 */
package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

class ResultFacebookShareListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultFacebookShareListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        if (this.resultActivity.isFromHistory) {
            // selectedFunctionEvent appears twice in the name: after photo_ and again after
            // singleMulti. Only the history branch adds _history_ in both places.
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("photo_" + this.resultActivity.selectedFunctionEvent + "_history_facebook_share_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_history_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("photo_" + this.resultActivity.selectedFunctionEvent + "_facebook_share_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
        }
        this.resultActivity.sharePhoto(this.resultActivity.FACE);
    }
}
