/*
 * Receives the bitmap loaded from the cartoon result URL, publishes it through the static
 * Constant.afterBitmaps and asks the activity to open the next screen through newActivity. Nothing
 * is released on clear; the bitmap stays referenced by the static field.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class DetailsCartoonResultTarget extends CustomTarget<Bitmap> {
    public final DetailsCartoonPageHandler owner;

    public DetailsCartoonResultTarget(DetailsCartoonPageHandler handler) {
        this.owner = handler;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Stored first, so the bitmap is in place by the time newActivity is called.
        Constant.afterBitmaps = bitmap;
        DetailsCartoonPageHandler handler = this.owner;
        handler.owner.activity.newActivity();
    }
}
