/*
 * Deferred step that PostImageResponseHandler posts with the name the server returned; when run,
 * it passes that name to the adapter's getImage.
 */
package com.solrodex.photoAI;

class GetImageRunnable implements Runnable {
    public final String imageName;
    public final PostImageResponseHandler responseHandler;

    public GetImageRunnable(PostImageResponseHandler responseHandler, String imageName) {
        this.responseHandler = responseHandler;
        this.imageName = imageName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.responseHandler.adapter.getImage(this.imageName);
    }
}
