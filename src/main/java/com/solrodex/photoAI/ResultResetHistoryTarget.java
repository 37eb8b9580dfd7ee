/*
 * Glide target that restores the result screen in the history flow. The loaded image becomes the
 * shared before bitmap, and firstBitmap becomes both the current and the after bitmap. The two are
 * then shown together in the comparison view. The save preview is not touched here.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultResetHistoryTarget extends CustomTarget<Bitmap> {
    public final ResultActivity resultActivity;

    public ResultResetHistoryTarget(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Constant.newBitmap = this.resultActivity.firstBitmap;
        Constant.afterBitmaps = this.resultActivity.firstBitmap;
        Constant.beforeBitmaps = resource;
        this.resultActivity.compareview.loadImageCustom(resource, this.resultActivity.firstBitmap);
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
