package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultResetHistoryTarget extends CustomTarget<Bitmap> {
    public final ResultActivity this$0;

    public ResultResetHistoryTarget(ResultActivity this$0) {
        this.this$0 = this$0;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The loaded image becomes the before bitmap and firstBitmap becomes the after bitmap.
        // These globals are set before the compare view is refreshed.
        Constant.newBitmap = this.this$0.firstBitmap;
        Constant.afterBitmaps = this.this$0.firstBitmap;
        Constant.beforeBitmaps = resource;
        this.this$0.compareview.loadImageCustom(resource, this.this$0.firstBitmap);
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
