/*
 * Glide target that shows a loaded before image in the enhance result's compare view against
 * Constant.newBitmap. It reaches the activity through the response handler's EnhanceImage task.
 * Constant.newBitmap is read when the bitmap arrives, clearing does nothing, and no failure
 * callback is overridden.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultEnhancePreviewTarget extends CustomTarget<Bitmap> {
    public final ResultEnhanceImageResponseHandler responseHandler;

    public ResultEnhancePreviewTarget(ResultEnhanceImageResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        this.responseHandler.enhanceImage.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
