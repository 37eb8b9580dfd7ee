/*
 * Receives the original picture reloaded from the "beforepath" extra and shows it in the result
 * screen's compare view beside the cartoon.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultCartoonizePreviewTarget extends CustomTarget<Bitmap> {
    public final ResultCartoonizeImageTarget imageTarget;

    public ResultCartoonizePreviewTarget(ResultCartoonizeImageTarget imageTarget) {
        this.imageTarget = imageTarget;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Constant.newBitmap is read at this moment, not when the load began, so if the result was
        // replaced in between, the newer one is shown.
        this.imageTarget.responseHandler.cartoonize.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
