package com.solrodex.photoAI;

import android.view.View;

/**
 * Routes the toolbar back button through the activity's back handling.
 */
class ResultActivity$20 implements View.OnClickListener {
    public final ResultActivity this$0;

    public ResultActivity$20(final ResultActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(final View view) {
        this.this$0.onBackPressed();
    }
}
