/*
 * Glide target that stores the loaded bitmap in the static Constant.afterBitmaps as soon as it is
 * ready. Clearing the load does nothing.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class DetailsThrowingResultTarget extends CustomTarget<Bitmap> {
    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Constant.afterBitmaps = bitmap;
        throw null;
    }
}
