/*
 * Glide target for the before image of an enhance result. UpscaleResultTarget stores the enhanced
 * bitmap and then starts this load, and this target shows the loaded bitmap beside it in the
 * result screen's compare view.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class UpscalePreviewTarget extends CustomTarget<Bitmap> {

    public final UpscaleResultTarget upscaleTarget;

    public UpscalePreviewTarget(UpscaleResultTarget upscaleTarget) {
        this.upscaleTarget = upscaleTarget;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The before image goes first and the stored after image second, as in the fallback branch
        // of UpscaleResultTarget.
        upscaleTarget.resultHandler.uploadHandler.secondOption.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
