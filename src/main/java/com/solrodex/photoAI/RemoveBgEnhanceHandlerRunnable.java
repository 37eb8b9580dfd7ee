/*
 * Step that RemoveBgEnhanceHandler schedules one second after a successful result. Action 0 starts
 * RemoveBgEnhance for the image at the adapter's count, and any other value refreshes the adapter.
 */
package com.solrodex.photoAI;

public final class RemoveBgEnhanceHandlerRunnable implements Runnable {
    public final int action;
    public final RemoveBgEnhanceHandler handler;

    public RemoveBgEnhanceHandlerRunnable(RemoveBgEnhanceHandler removeBgEnhanceHandler, int i) {
        this.action = i;
        this.handler = removeBgEnhanceHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                RemoveBgEnhanceHandler removeBgEnhanceHandler = this.handler;
                MultipleImageAdapter multipleImageAdapter = removeBgEnhanceHandler.enhance.adapter;
                // count was advanced before this step was posted, and action 0 is posted only
                // while count < list.size(), so this is the next image.
                multipleImageAdapter.new RemoveBgEnhance(multipleImageAdapter.list.get(multipleImageAdapter.count).name).execute(new Void[0]);
                return;
            default:
                // This branch handles action 1, the refresh queued after every success.
                this.handler.enhance.adapter.notifyDataSetChanged();
                return;
        }
    }
}
