/*
 * Glide callback that, once the image arrives, shows it in the result screen's comparison view
 * beside the current Constant.newBitmap, reached through the handler's sketch field.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PencilSketchBitmapTarget extends CustomTarget<Bitmap> {
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    final ResultPencilSketchResponseHandler handler;

    public PencilSketchBitmapTarget(ResultPencilSketchResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The loaded bitmap fills the first slot, and Constant.newBitmap is read when the image
        // arrives, not when the load started.
        this.handler.sketch.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
    }
}
