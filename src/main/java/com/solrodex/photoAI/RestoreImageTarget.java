/*
 * Glide target for the photo-repair backup download started by EnhanceSecondOptionResultHandler. A
 * ready bitmap is stored in Constant.afterBitmaps, and newActivity() then opens the next screen.
 * Clearing the load closes the progress dialog.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class RestoreImageTarget extends CustomTarget<Bitmap>{
    private final EnhanceSecondOptionResultHandler resultHandler;

    public RestoreImageTarget(EnhanceSecondOptionResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide calls this when the request is cleared, and that ends the waiting state on screen.
        resultHandler.uploadHandler.option.detailsActivity.dialog.dismiss();
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap is stored before newActivity() so it is set when that call runs.
        Constant.afterBitmaps = resource;
        resultHandler.uploadHandler.option.detailsActivity.newActivity();
    }
}
