/*
 * Glide target for the next source image in the cartoon batch. When the bitmap is ready, it passes
 * the bitmap with selector 3 to a ShowBitmapRunnable, posted one second later on the adapter's
 * handler.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class CartoonTarget extends CustomTarget<Bitmap> {
    public final BatchCartoonizeTask task;

    public CartoonTarget(BatchCartoonizeTask cartoonizeTask) {
        this.task = cartoonizeTask;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.task.adapter.handler.postDelayed(new ShowBitmapRunnable(this, 3, bitmap), 1000L);
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }
}
