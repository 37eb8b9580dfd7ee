package com.solrodex.photoAI;

import com.nguyenhoanglam.imagepicker.model.Image;

/**
 * Delayed step posted from GetImageResponseHandler; classId picks which action runs.
 */
public final class GetImageResponseRunnable implements Runnable {
    public final int classId;
    /**
     * Everything is read from the adapter when the step runs, so count includes any increments
     * made after it was posted.
     */
    public final GetImageResponseHandler source;

    public GetImageResponseRunnable(GetImageResponseHandler getImageResponseHandler, int i) {
        this.classId = i;
        this.source = getImageResponseHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 posts the current image, anything else refreshes the list
        switch (this.classId) {
            case 0:
                MultipleImageAdapter multipleImageAdapter = this.source.adapter;
                // Uses the adapter's current count, so it must still point at an unprocessed image
                // when this runs; if count equals list.size() the get throws.
                multipleImageAdapter.postImage(((Image) multipleImageAdapter.list.get(multipleImageAdapter.count)).name);
                break;
            default:
                // The refresh reuses the adapter's current bitmaps, including null placeholders
                // for failures.
                this.source.adapter.notifyDataSetChanged();
                break;
        }
    }
}
