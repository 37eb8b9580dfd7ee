/*
 * Glide target used by CartoonizeResponseHandler.onFailure on Xiaomi devices: the original image,
 * loaded at 520 by 520, is Base64-encoded into the static MultipleImageAdapter.image64 and then
 * shown.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class CartoonizeEncodeFailureTarget extends CustomTarget<Bitmap> {
     public final CartoonizeResponseHandler responseHandler;

     public CartoonizeEncodeFailureTarget(CartoonizeResponseHandler responseHandler) {

         this.responseHandler = responseHandler;

     }

     @Override
     public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
         // image64 is static, so every adapter instance shares it, and each call overwrites the
         // previous encoding.
         MultipleImageAdapter.image64 = this.responseHandler.cartoonize.adapter.toBase64(bitmap);
         this.responseHandler.cartoonize.adapter.showBitmap(bitmap);
     }

     @Override
     public final void onLoadCleared(Drawable drawable) {
     }
 }
