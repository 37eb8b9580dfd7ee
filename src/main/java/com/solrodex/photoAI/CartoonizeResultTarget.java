/*
 * Receives the cartoon bitmap downloaded from the URL found in the reply and finishes the current
 * item. It appends the bitmap, notifies listeners, saves the file, advances count and updates the
 * activity's progress button. A second later it posts the next Cartoonize request and a list
 * refresh. A failed download falls back through the response handler's failure path.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

class CartoonizeResultTarget extends CustomTarget<Bitmap> {
     public final CartoonizeResponseHandler responseHandler;

     public CartoonizeResultTarget(CartoonizeResponseHandler responseHandler) {
         this.responseHandler = responseHandler;
     }

     @Override
     public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
         this.responseHandler.cartoonize.adapter.bitmaps.add(bitmap);
         this.responseHandler.cartoonize.adapter.onBitmapListChange.onChange(this.responseHandler.cartoonize.adapter.bitmaps);
         // This runs before count is incremented, so the index and name refer to the item just
         // finished.
         this.responseHandler.cartoonize.adapter.saveFile(this.responseHandler.cartoonize.adapter.count, this.responseHandler.cartoonize.adapter.context, this.responseHandler.cartoonize.adapter.list.get(this.responseHandler.cartoonize.adapter.count).name, this.responseHandler.cartoonize.adapter.type);
         ++this.responseHandler.cartoonize.adapter.count;
         ((MultipleImageActivity) this.responseHandler.cartoonize.adapter.context).updateButton(this.responseHandler.cartoonize.adapter.count - this.responseHandler.cartoonize.adapter.failedlist.size(), this.responseHandler.cartoonize.adapter.list.size());
         // A request is started only while items remain. With 3 items, count is 3 after the third,
         // 3 < 3 is false, and the chain stops.
         if (this.responseHandler.cartoonize.adapter.count < this.responseHandler.cartoonize.adapter.list.size()) {
             this.responseHandler.cartoonize.adapter.handler.postDelayed(new CartoonizeResultTargetTask(this, 0), 1000L);
         }
         new Handler().postDelayed(new CartoonizeResultTargetTask(this, 1), 1000L);
     }

     /**
      * A cartoon that cannot be loaded is made on the device instead, as after a failed request.
      */
     @Override
     public final void onLoadFailed(Drawable drawable) {
         this.responseHandler.onFailure(0, null, null, new IOException("cartoon image not loaded"));
     }

     @Override
     public final void onLoadCleared(Drawable drawable) {
     }
 }
