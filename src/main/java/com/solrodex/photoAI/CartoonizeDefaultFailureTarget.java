/*
 * Glide target used by CartoonizeResponseHandler.onFailure when the manufacturer is not Xiaomi: it
 * receives the original image, loaded at 512 by 512, and passes it to the adapter's showBitmap.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class CartoonizeDefaultFailureTarget extends CustomTarget<Bitmap> {
    public final CartoonizeResponseHandler responseHandler;

    public CartoonizeDefaultFailureTarget(CartoonizeResponseHandler responseHandler) {

        this.responseHandler = responseHandler;

    }

     @Override
     public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
         this.responseHandler.cartoonize.adapter.showBitmap(bitmap);
     }

     /**
      * Nothing to release, because the bitmap is never kept in a field.
      */
     @Override
     public final void onLoadCleared(Drawable drawable) {
     }
}
