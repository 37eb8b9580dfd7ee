/*
 * Routes the platform back-invoked callback to EditImageActivity's onBackPressed, so both back
 * paths run the same handling.
 */
package com.solrodex.photoAI.edit;

import android.window.OnBackInvokedCallback;

 class EditImageActivityBackCallback implements OnBackInvokedCallback {

    private final EditImageActivity activity;

  public EditImageActivityBackCallback(EditImageActivity activity) {
       this.activity = activity;
  }

  @Override
  public void onBackInvoked() {
    activity.onBackPressed();
  }
}
