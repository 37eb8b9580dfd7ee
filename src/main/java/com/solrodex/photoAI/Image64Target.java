/*
 * Glide target that converts a loaded source bitmap with the adapter's toBase64 and stores the
 * string in the static MultipleImageAdapter.image64. Every adapter instance shares that field, so
 * the latest load overwrites it.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class Image64Target extends CustomTarget<Bitmap> {
    public final PencilImageTarget target;

    public Image64Target(PencilImageTarget pencilImageTarget) {
        this.target = pencilImageTarget;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        MultipleImageAdapter.image64 = this.target.responseHandler.adapter.toBase64(bitmap);
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }
}
