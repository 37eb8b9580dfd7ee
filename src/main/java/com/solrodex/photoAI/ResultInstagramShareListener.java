package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

/**
 * Logs an Instagram share, then shares through INSTA; the history event ends in "_screen", not
 * "_history_screen".
 */
class ResultInstagramShareListener implements View.OnClickListener {
    public final ResultActivity this$0;

    public ResultInstagramShareListener(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        if (this.this$0.isFromHistory) {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("photo_" + this.this$0.selectedFunctionEvent + "_history_instagram_share_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen");
        }
        else {
            FirebaseLogEvents.getInstance(this.this$0.activity).setEvent("photo_" + this.this$0.selectedFunctionEvent + "_instagram_share_" + this.this$0.singleMulti + this.this$0.selectedFunctionEvent + "_screen");
        }
        this.this$0.sharePhoto(this.this$0.INSTA);
    }
}
