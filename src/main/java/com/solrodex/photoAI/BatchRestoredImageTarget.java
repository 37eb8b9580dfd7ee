/*
 * Receives a bitmap that Glide loaded for the fallback path of a batch, through an adapter reached
 * as target.handler.option.adapter. Unless the batch is cancelled, it appends the bitmap and saves
 * it under the entry at count. It then increments count and updates the progress button. After one
 * second it starts the next entry while entries remain, and it redraws the list either way.
 */
package com.solrodex.photoAI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for a fallback result, with the same save and advance steps as
 * BatchUpscaledImageTarget.
 */
class BatchRestoredImageTarget extends CustomTarget<Bitmap> {
    /**
     * Holds the result handler whose option leads to the adapter that every step here reads and
     * writes.
     */
    public final BatchEnhanceSecondOptionResultHandler target;

    public BatchRestoredImageTarget(BatchEnhanceSecondOptionResultHandler target) {
        this.target = target;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A cancelled batch ignores the loaded bitmap, so nothing is saved and the chain ends.
        if (!this.target.handler.option.adapter.isCancelled) {
            this.target.handler.option.adapter.bitmaps.add(resource);
            this.target.handler.option.adapter.onBitmapListChange.onChange(this.target.handler.option.adapter.bitmaps);
            Log.e("TAG", "onSuccess: " + this.target.handler.option.adapter.count);
            MultipleImageAdapter multipleImageAdapter = this.target.handler.option.adapter;
            Activity activity = multipleImageAdapter.context;
            // Count is read before it is incremented, so the save uses the entry just finished:
            // with count 1 it saves list.get(1), then count becomes 2.
            int position = multipleImageAdapter.count;
            multipleImageAdapter.saveFile(position, activity, multipleImageAdapter.list.get(position).name, this.target.handler.option.adapter.type);
            MultipleImageAdapter multipleImageAdapter3 = this.target.handler.option.adapter;
            multipleImageAdapter3.count++;
            ((MultipleImageActivity) multipleImageAdapter3.context).updateButton(multipleImageAdapter3.count - multipleImageAdapter3.failedlist.size(), this.target.handler.option.adapter.list.size());
            MultipleImageAdapter multipleImageAdapter4 = this.target.handler.option.adapter;
            if (multipleImageAdapter4.count < multipleImageAdapter4.list.size()) {
                Log.e("TAG", "onSuccess3: " + this.target.handler.option.adapter.count + "==" + this.target.handler.option.adapter.list.size());
                // The next start is posted on the adapter's own handler, so it runs there after a
                // one-second delay.
                this.target.handler.option.adapter.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        BatchRestoredImageTarget.this.startNextEnhance();
                    }
                }, 1000);
            }
            // The refresh is posted on a Handler bound to the current thread's looper, even after
            // the last entry.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    BatchRestoredImageTarget.this.refreshList();
                }
            }, 1000);
        }
    }

    /**
     * Starts the next image with the adapter's own type, through
     * BatchEnhanceSecondOptionResultRunnable.
     */
    public void startNextEnhance() {
        // Run is called directly, so the next request starts at once inside the already delayed
        // runnable.
        new BatchEnhanceSecondOptionResultRunnable(this.target, 0).run();
    }

    public void refreshList() {
        this.target.handler.option.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
