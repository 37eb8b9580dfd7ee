package com.solrodex.photoAI;

import android.window.OnBackInvokedCallback;

/**
 * Forwards the platform back gesture to onBackPressed, so both back paths behave the same way.
 */
class ResultActivity$1 implements OnBackInvokedCallback {
   public final ResultActivity activity;

   public ResultActivity$1(final ResultActivity activity) {
      this.activity = activity;
   }

   public final void onBackInvoked() {
      this.activity.onBackPressed();
   }
}
