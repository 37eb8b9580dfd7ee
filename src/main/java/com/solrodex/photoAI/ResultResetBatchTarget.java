/*
 * Glide target used when resetting the result screen. The loaded bitmap goes into the comparison
 * view as the first image beside firstBitmap, and into the save preview. firstBitmap is stored as
 * both shared current and after bitmaps, so the save and share paths no longer see any later tool
 * output. Clearing the load does nothing.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultResetBatchTarget extends CustomTarget<Bitmap> {
    public final ResultActivity resultActivity;

    public ResultResetBatchTarget(ResultActivity resultActivity) {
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
