package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultResetTarget extends CustomTarget<Bitmap> {
    public final ResultActivity this$0;

    public ResultResetTarget(ResultActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Same handling as the other first-load target: compare loaded vs firstBitmap, preview it, and
     * set both shared bitmaps to firstBitmap.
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
