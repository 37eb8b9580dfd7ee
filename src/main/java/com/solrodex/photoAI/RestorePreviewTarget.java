/*
 * Glide target for the before image of a restoration result. RestoreResultTarget stores the
 * restored bitmap and then starts this load, and this target pairs the loaded bitmap with it in
 * the result screen's compare view.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class RestorePreviewTarget extends CustomTarget<Bitmap> {

    public final RestoreResultTarget restoreTarget;

    public RestorePreviewTarget(RestoreResultTarget restoreTarget) {
        this.restoreTarget = restoreTarget;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The first argument is the before image and the second the after image, matching the
        // order used in RestoreResultTarget.
        restoreTarget.resultHandler.uploadHandler.secondOption.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
