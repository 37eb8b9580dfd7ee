/*
 * Makes a click on its view do the same as the system back key, through
 * ResultActivity.onBackPressed.
 */
package com.solrodex.photoAI;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultBackClickListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        this.resultActivity.onBackPressed();
    }
}
