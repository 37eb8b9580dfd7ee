/*
 * Runs a step of a batch after a fallback result: it either starts the request for the entry at
 * the adapter's count or redraws the list. The adapter is reached through owner.handler.option.
 * The type string picks one of four task classes, and each new task is given the name of the list
 * entry at count.
 */
package com.solrodex.photoAI;

public final class BatchEnhanceSecondOptionResultRunnable implements Runnable {
    /**
     * Zero selects starting the next request; the refresh branch takes every other value.
     */
    public final int action;
    public final BatchEnhanceSecondOptionResultHandler owner;

    public BatchEnhanceSecondOptionResultRunnable(BatchEnhanceSecondOptionResultHandler owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // Action 0 starts the next image for the current type, any other value refreshes the list.
    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            BatchEnhanceSecondOptionResultHandler owner = this.owner;
            // The type checks are tried in order; a type that matches none of the four starts
            // nothing.
            if (owner.handler.option.adapter.type.equals(Constant.EnhancePhoto)) {
                MultipleImageAdapter multipleImageAdapter = owner.handler.option.adapter;
                // Run does not compare count with the list size, so callers check it first, as the
                // Glide targets do before posting; otherwise list.get throws.
                multipleImageAdapter.new EnhanceImage(multipleImageAdapter.list.get(owner.handler.option.adapter.count).name).execute(new Void[0]);
            } else if (owner.handler.option.adapter.type.equals(Constant.DenoiseImage)) {
                MultipleImageAdapter multipleImageAdapter2 = owner.handler.option.adapter;
                multipleImageAdapter2.new Denoising(multipleImageAdapter2.list.get(multipleImageAdapter2.count).name).execute(new Void[0]);
            } else if (owner.handler.option.adapter.type.equals(Constant.RetouchImage)) {
                MultipleImageAdapter multipleImageAdapter3 = owner.handler.option.adapter;
                multipleImageAdapter3.new FaceRetouch(multipleImageAdapter3.list.get(multipleImageAdapter3.count).name).execute(new Void[0]);
            } else if (owner.handler.option.adapter.type.equals(Constant.PhotoRepair)) {
                MultipleImageAdapter multipleImageAdapter4 = owner.handler.option.adapter;
                multipleImageAdapter4.new PhotoRestore(multipleImageAdapter4.list.get(multipleImageAdapter4.count).name).execute(new Void[0]);
            }
        } else {
            // Redraws the list so rows reflect bitmaps added since the last refresh.
            this.owner.handler.option.adapter.notifyDataSetChanged();
        }
    }
}
