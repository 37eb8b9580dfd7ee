/*
 * Final step of the colorize flow. A loaded bitmap goes into Constant.afterBitmaps and then
 * newActivity is called. A failed load dismisses the progress dialog, reached through the handler,
 * the Coloring owner and the activity. Clearing the load does nothing.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class DetailsColoringResultTarget extends CustomTarget<Bitmap> {
    public final DetailsColoringReplyHandler owner;

    public DetailsColoringResultTarget(DetailsColoringReplyHandler handler) {
        this.owner = handler;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onLoadFailed(Drawable drawable) {
        this.owner.owner.activity.dialog.dismiss();
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Constant.afterBitmaps = bitmap;
        this.owner.owner.activity.newActivity();
    }
}
