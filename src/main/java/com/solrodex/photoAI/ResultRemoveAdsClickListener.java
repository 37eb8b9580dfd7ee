package com.solrodex.photoAI;

import android.view.View;

/**
 * Opens the premium prompt and hides the save and delete popups so only one overlay shows.
 */
class ResultRemoveAdsClickListener implements View.OnClickListener {
    public final ResultActivity this$0;

    public ResultRemoveAdsClickListener(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        this.this$0.findViewById(R.id.shadowpro).setVisibility(View.VISIBLE);
        this.this$0.findViewById(R.id.relSave).setVisibility(View.GONE);
        this.this$0.findViewById(R.id.popUpDelete).setVisibility(View.GONE);
    }
}
