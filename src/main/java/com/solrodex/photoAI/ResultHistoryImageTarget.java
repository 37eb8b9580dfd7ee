/*
 * Glide target for an image loaded from history. The bitmap becomes newBitmap, afterBitmaps and
 * beforeBitmaps in Constant, and also the activity's firstBitmap, so before and after start out
 * identical.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultHistoryImageTarget extends CustomTarget<Bitmap> {
    public final ResultActivity resultActivity;

    public ResultHistoryImageTarget(final ResultActivity activity) {
        super();
        this.resultActivity = activity;
    }

    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        // All four fields refer to the same Bitmap object; none is a separate copy made here.
        Constant.newBitmap = resource;
        Constant.afterBitmaps = resource;
        Constant.beforeBitmaps = resource;
        this.resultActivity.firstBitmap = resource;
    }

    public void onLoadCleared(final Drawable drawable) {
    }
}
