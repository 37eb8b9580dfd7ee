/*
 * Glide target for the save preview. It stores the received bitmap as the shared after bitmap,
 * which ResultSaveRunnable later writes to disk, and shows it in imgSave. Clearing the load does
 * nothing.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultSavePreviewTarget extends CustomTarget<Bitmap> {
    public final ResultActivity resultActivity;

    public ResultSavePreviewTarget(final ResultActivity activity) {
        super();
        this.resultActivity = activity;
    }

    public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
        Log.e("mylog", "onResourceReady1: ");
        Constant.afterBitmaps = bitmap;
        this.resultActivity.imgSave.setImageBitmap(bitmap);
    }

    public void onLoadCleared(final Drawable drawable) {
    }
}
