/*
 * Glide target for the success path of CartoonizeResponseHandler when the reply has no result
 * image on Xiaomi devices: the 520 by 520 original is Base64-encoded into the static image64 and
 * then shown.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class CartoonizeEncodeTarget extends CustomTarget<Bitmap> {

    public final CartoonizeResponseHandler responseHandler;

    public CartoonizeEncodeTarget(CartoonizeResponseHandler responseHandler) {

        this.responseHandler = responseHandler;

    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // This writes the static field that all adapters share, replacing any earlier value.
        MultipleImageAdapter.image64 = responseHandler.cartoonize.adapter.toBase64(bitmap);
        this.responseHandler.cartoonize.adapter.showBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
