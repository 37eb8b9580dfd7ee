/*
 * Glide target for the cartoon reply that holds no image URL. It receives the original photo
 * loaded at 520x520, writes it into an in-memory PNG stream and Base64-encodes the bytes. It then
 * reaches the activity's downloadFiles through the page handler and the Cartoonize owner.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

class DetailsCartoonNoResultTarget extends CustomTarget<Bitmap> {
    public final DetailsCartoonPageHandler owner;

    public DetailsCartoonNoResultTarget(DetailsCartoonPageHandler handler) {
        this.owner = handler;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        DetailsCartoonPageHandler handler = this.owner;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Because PNG is lossless, the quality argument 80 has no effect on the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        handler.owner.activity.downloadFiles();
    }
}
