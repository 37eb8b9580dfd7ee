package com.solrodex.photoAI;

/**
 * Delayed fetch of a processed image by the name the upload returned.
 */
class GetImageRunnable implements Runnable {
    public final String imageName;
    public final PostImageResponseHandler responseHandler;

    public GetImageRunnable(PostImageResponseHandler postImageResponseHandler, String str) {
        this.responseHandler = postImageResponseHandler;
        this.imageName = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responseHandler.adapter.getImage(this.imageName);
    }
}
