package com.solrodex.photoAI;

import android.view.View;

/**
 * Routes the toolbar back button through the activity's back handling.
 */
class ResultBackClickListener implements View.OnClickListener {
    public final ResultActivity this$0;

    public ResultBackClickListener(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        this.this$0.onBackPressed();
    }
}
