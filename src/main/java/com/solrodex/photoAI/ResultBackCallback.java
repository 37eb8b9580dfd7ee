/*
 * Routes the system back-invoked callback to ResultActivity.onBackPressed, so both back routes
 * share one handling.
 */
package com.solrodex.photoAI;

import android.window.OnBackInvokedCallback;

class ResultBackCallback implements OnBackInvokedCallback {
   public final ResultActivity activity;

   public ResultBackCallback(final ResultActivity activity) {
      this.activity = activity;
   }

   public final void onBackInvoked() {
      this.activity.onBackPressed();
   }
}
