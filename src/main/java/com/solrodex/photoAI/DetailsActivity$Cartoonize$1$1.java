package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target for the cartoon image parsed from the server page; success stores it globally and opens
 * the result flow.
 */
class DetailsActivity$Cartoonize$1$1 extends CustomTarget<Bitmap> {
    public final DetailsActivity$Cartoonize$1 owner;

    public DetailsActivity$Cartoonize$1$1(DetailsActivity$Cartoonize$1 handler) {
        this.owner = handler;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        Constant.afterBitmaps = bitmap;
        DetailsActivity$Cartoonize$1 handler = this.owner;
        // newActivity reads the global bitmap, so it must be set first.
        handler.owner.activity.newActivity();
    }
}
