/*
 * Receives the reloaded original picture and puts it beside the current result in the compare
 * view.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultBeforeImageTarget extends CustomTarget<Bitmap> {
   public final ResultActivity activity;

   public ResultBeforeImageTarget(final ResultActivity activity) {
      this.activity = activity;
   }

   public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      ResultActivity activity = this.activity;
      activity.compareview.loadImageCustom(bitmap, Constant.afterBitmaps);
      // firstBitmap and newBitmap both refer to the same result bitmap object, not to copies.
      activity.firstBitmap = Constant.afterBitmaps;
      // Order matters: imgSave gets the old Constant.beforeBitmaps before the next line replaces
      // it with the loaded bitmap.
      activity.imgSave.setImageBitmap(Constant.beforeBitmaps);
      Constant.beforeBitmaps = bitmap;
      Constant.newBitmap = Constant.afterBitmaps;
   }

   public final void onLoadCleared(Drawable drawable) {
   }
}
