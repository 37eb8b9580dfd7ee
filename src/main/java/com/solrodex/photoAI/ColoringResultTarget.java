/*
 * Receives the colorized bitmap and completes the current item: it appends the bitmap, notifies
 * listeners, saves the file under the item's name, advances count and updates the progress button
 * with successes over total. While items remain it posts the next Coloring request a second later,
 * and it always posts a list refresh. A failed load goes through the response handler's failure
 * path.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

class ColoringResultTarget extends CustomTarget<Bitmap> {
    public final ColoringResponseHandler responseHandler;

    public ColoringResultTarget(ColoringResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        responseHandler.coloring.adapter.bitmaps.add(bitmap);
        responseHandler.coloring.adapter.onBitmapListChange
                .onChange(responseHandler.coloring.adapter.bitmaps);
        // This runs before count is incremented, so the file belongs to the item just finished.
        responseHandler.coloring.adapter.saveFile(responseHandler.coloring.adapter.count,
                responseHandler.coloring.adapter.context,
                responseHandler.coloring.adapter.list.get(responseHandler.coloring.adapter.count).name,
                responseHandler.coloring.adapter.type);
        responseHandler.coloring.adapter.count++;
        ((MultipleImageActivity) responseHandler.coloring.adapter.context).updateButton(
                responseHandler.coloring.adapter.count - responseHandler.coloring.adapter.failedlist.size(),
                responseHandler.coloring.adapter.list.size());
        // Example: with 4 items and 1 failed, after the third finishes count is 3, the button
        // shows 2 of 4, and item 3 starts next.
        if (responseHandler.coloring.adapter.count < responseHandler.coloring.adapter.list.size()) {
            responseHandler.coloring.adapter.handler.postDelayed(new ColoringResultTargetTask(this, 0), 1000L);
        }
        new Handler().postDelayed(new ColoringResultTargetTask(this, 1), 1000L);
    }

    /**
     * A colorized image that is missing or cannot be loaded fails the item as a failed request does.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
        responseHandler.onFailure(0, null, null, new IOException("colorized image not loaded"));
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
