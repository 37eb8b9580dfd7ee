/*
 * Glide target for the colorized flow. When its bitmap arrives, it shows that bitmap in the
 * compare view beside Constant.newBitmap. It reaches the activity through the image target, that
 * target's response handler and the Coloring task. A failed load only hides the progress dialog.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solrodex.photoAI.ads.AdsUtility;

class ResultColoringPreviewTarget extends CustomTarget<Bitmap> {
    public final ResultColoringImageTarget imageTarget;

    public ResultColoringPreviewTarget(ResultColoringImageTarget imageTarget) {
        this.imageTarget = imageTarget;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Constant.newBitmap is read when the resource arrives, not when the load was started.
        this.imageTarget.responseHandler.coloring.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The compare view is left as it was; only the shared progress dialog closes.
        AdsUtility.hideProgressDialog();
    }
}
