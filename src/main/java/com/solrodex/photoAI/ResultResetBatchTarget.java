package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultResetBatchTarget extends CustomTarget<Bitmap> {
    public final ResultActivity this$0;

    public ResultResetBatchTarget(ResultActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Shows the loaded image against firstBitmap in the compare view. firstBitmap then becomes
     * both the current and the after bitmap, which the save runnables read.
     */
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        this.this$0.compareview.loadImageCustom(resource, this.this$0.firstBitmap);
        this.this$0.imgSave.setImageBitmap(resource);
        Constant.newBitmap = this.this$0.firstBitmap;
        Constant.afterBitmaps = this.this$0.firstBitmap;
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
