/*
 * Glide target for resetting the result screen. The loaded bitmap is shown as the first image in
 * the comparison view beside firstBitmap, and also in the save preview. firstBitmap replaces both
 * shared result bitmaps, overwriting any tool output stored there. Clearing the load does nothing.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultResetTarget extends CustomTarget<Bitmap> {
    public final ResultActivity resultActivity;

    public ResultResetTarget(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        this.resultActivity.compareview.loadImageCustom(resource, this.resultActivity.firstBitmap);
        this.resultActivity.imgSave.setImageBitmap(resource);
        Constant.newBitmap = this.resultActivity.firstBitmap;
        Constant.afterBitmaps = this.resultActivity.firstBitmap;
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
