/*
 * Ad-close callback that hides the progress dialog and opens RemoveObjectActivity. Only the
 * original image path is passed, under the "beforepath" extra. The result is expected back under
 * request code 9976.
 */
package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.removeobject.RemoveObjectActivity;

class ResultOpenRemoveObjectOnAdClose implements OnAdsResult {
   public final ResultActivity activity;

   public ResultOpenRemoveObjectOnAdClose(final ResultActivity activity) {
      this.activity = activity;
   }

   public final void onClose() {
      AdsUtility.hideProgressDialog();
      ResultActivity activity = this.activity;
      activity.startActivityForResult(new Intent(this.activity, RemoveObjectActivity.class).putExtra("beforepath", activity.beforePath), 9976);
   }
}
