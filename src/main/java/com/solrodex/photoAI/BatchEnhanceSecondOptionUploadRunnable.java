/*
 * Runs a step of a batch after a fallback upload: it either starts the request for the entry at
 * the adapter's count or redraws the list. The adapter is reached through owner.option. The type
 * string selects one of four task classes, and each new task gets the name of the list entry at
 * count.
 */
package com.solrodex.photoAI;

public final class BatchEnhanceSecondOptionUploadRunnable implements Runnable {
    /**
     * Zero means start the next request; every other value means refresh.
     */
    public final int action;
    public final BatchEnhanceSecondOptionUploadHandler owner;

    public BatchEnhanceSecondOptionUploadRunnable(BatchEnhanceSecondOptionUploadHandler owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // Action 0 starts the next image for the current type, any other value refreshes the list.
    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            BatchEnhanceSecondOptionUploadHandler owner = this.owner;
            // The checks are tried in order; a type outside the four starts nothing and leaves the
            // batch where it is.
            if (owner.option.adapter.type.equals(Constant.EnhancePhoto)) {
                MultipleImageAdapter multipleImageAdapter = owner.option.adapter;
                // There is no bounds check here, so a count equal to the list size makes list.get
                // throw.
                multipleImageAdapter.new EnhanceImage(multipleImageAdapter.list.get(owner.option.adapter.count).name).execute(new Void[0]);
            } else if (owner.option.adapter.type.equals(Constant.DenoiseImage)) {
                MultipleImageAdapter multipleImageAdapter2 = owner.option.adapter;
                multipleImageAdapter2.new Denoising(multipleImageAdapter2.list.get(multipleImageAdapter2.count).name).execute(new Void[0]);
            } else if (owner.option.adapter.type.equals(Constant.RetouchImage)) {
                MultipleImageAdapter multipleImageAdapter3 = owner.option.adapter;
                multipleImageAdapter3.new FaceRetouch(multipleImageAdapter3.list.get(multipleImageAdapter3.count).name).execute(new Void[0]);
            } else if (owner.option.adapter.type.equals(Constant.PhotoRepair)) {
                MultipleImageAdapter multipleImageAdapter4 = owner.option.adapter;
                multipleImageAdapter4.new PhotoRestore(multipleImageAdapter4.list.get(multipleImageAdapter4.count).name).execute(new Void[0]);
            }
        } else {
            // Redraws every row after bitmaps were added.
            this.owner.option.adapter.notifyDataSetChanged();
        }
    }
}
