/*
 * Glide target for the cartoon request's failure path. When the bitmap is ready, it writes it into
 * an in-memory PNG stream, Base64-encodes the bytes and then calls the activity's downloadFiles
 * through the page handler and the Cartoonize owner. Clearing the load releases nothing here.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

class DetailsCartoonFailureTarget extends CustomTarget<Bitmap> {
    public final DetailsCartoonPageHandler owner;

    public DetailsCartoonFailureTarget(DetailsCartoonPageHandler handler) {
        this.owner = handler;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        DetailsCartoonPageHandler handler = this.owner;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 80 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        handler.owner.activity.downloadFiles();
    }
}
