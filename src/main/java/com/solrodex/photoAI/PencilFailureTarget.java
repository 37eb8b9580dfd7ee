/*
 * Used on PencilResponseHandler's failure path: it receives the next source image at 520 by 520,
 * stores its base64 form in the static image64, then calls CartoonImageVoid to send it.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PencilFailureTarget extends CustomTarget<Bitmap> {
    public final PencilResponseHandler responseHandler;

    public PencilFailureTarget(PencilResponseHandler pencilResponseHandler) {
        this.responseHandler = pencilResponseHandler;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // image64 is set first so it already holds this image when CartoonImageVoid is called.
        MultipleImageAdapter.image64 = this.responseHandler.adapter.toBase64(bitmap);
        this.responseHandler.adapter.CartoonImageVoid();
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }
}
