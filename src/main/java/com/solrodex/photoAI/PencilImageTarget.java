/*
 * Glide target for a finished pencil result, downloaded at 520 by 520. On arrival the result is
 * stored, saved and counted like any batch result, and the progress button is updated. While items
 * remain, the next source image loads into an Image64Target. One second later a
 * PencilImageRunnable calls CartoonImageVoid on the adapter's handler, so the send is timed rather
 * than waiting for the load. A second runnable refreshes the list one second later whenever the
 * cancel check passes.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class PencilImageTarget extends CustomTarget<Bitmap> {
    public final PencilResponseHandler responseHandler;

    public PencilImageTarget(PencilResponseHandler pencilResponseHandler) {
        this.responseHandler = pencilResponseHandler;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (this.responseHandler.adapter.isCancelled) {
            return;
        }
        this.responseHandler.adapter.bitmaps.add(bitmap);
        this.responseHandler.adapter.onBitmapListChange.onChange(this.responseHandler.adapter.bitmaps);
        this.responseHandler.adapter.saveFile(this.responseHandler.adapter.count, this.responseHandler.adapter.context, this.responseHandler.adapter.list.get(this.responseHandler.adapter.count).name, this.responseHandler.adapter.type);
        MultipleImageAdapter multipleImageAdapter = this.responseHandler.adapter;
        multipleImageAdapter.count++;
        ((MultipleImageActivity) this.responseHandler.adapter.context).updateButton(this.responseHandler.adapter.count - this.responseHandler.adapter.failedlist.size(), this.responseHandler.adapter.list.size());
        if (this.responseHandler.adapter.count < this.responseHandler.adapter.list.size()) {
            PencilImageTarget pencilImageTarget = this;
            // The shared static is cleared before the next load, so the previous image's value is
            // gone until Image64Target writes the new one.
            MultipleImageAdapter.image64 = "";
            RequestBuilder<Bitmap> apply = Glide.with(pencilImageTarget.responseHandler.adapter.context).asBitmap().apply(new RequestOptions().override(520, 520));
            apply.load(pencilImageTarget.responseHandler.adapter.list.get(pencilImageTarget.responseHandler.adapter.count).name).into(new Image64Target(pencilImageTarget));
            pencilImageTarget.responseHandler.adapter.handler.postDelayed(new PencilImageRunnable(pencilImageTarget, 0), 1000L);
        }
        // new Handler() uses the calling thread's looper; Glide delivers onResourceReady on the
        // main thread, so the refresh runs there, whether or not more items remain.
        new Handler().postDelayed(new PencilImageRunnable(this, 1), 1000L);
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }
}
