/*
 * Receives a bitmap loaded by Glide and shows it in the result screen's compare view, which it
 * reaches through the pencil sketch handler, as the before image beside the bitmap held in the
 * shared Constant.newBitmap.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PencilSketchPreviewTarget extends CustomTarget<Bitmap> {

    public final ResultPencilSketchResponseHandler pencilSketchHandler;

    public PencilSketchPreviewTarget(ResultPencilSketchResponseHandler pencilSketchHandler) {
        this.pencilSketchHandler = pencilSketchHandler;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Constant.newBitmap is read when the bitmap arrives, not when the target is built.
        pencilSketchHandler.sketch.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
