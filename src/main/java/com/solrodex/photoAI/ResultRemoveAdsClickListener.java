package com.solrodex.photoAI;

import android.view.View;

/**
 * Opens the premium prompt and hides the save and delete popups so only one overlay shows.
 */
class ResultRemoveAdsClickListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultRemoveAdsClickListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    /**
     * Showing shadowpro while hiding relSave and popUpDelete leaves only the premium overlay
     * visible after a tap.
     */
    public void onClick(final View view) {
        this.resultActivity.findViewById(R.id.shadowpro).setVisibility(View.VISIBLE);
        this.resultActivity.findViewById(R.id.relSave).setVisibility(View.GONE);
        this.resultActivity.findViewById(R.id.popUpDelete).setVisibility(View.GONE);
    }
}
