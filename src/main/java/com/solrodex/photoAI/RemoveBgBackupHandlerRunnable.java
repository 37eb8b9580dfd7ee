/*
 * Step that RemoveBgBackupHandler schedules one second after a result, with action choosing what
 * it does. Actions 0 (after a failure) and 2 (after a success) start RemoveBgEnhance for the image
 * at the adapter's current count. Action 1 and any other value refresh the adapter.
 */
package com.solrodex.photoAI;

public final class RemoveBgBackupHandlerRunnable implements Runnable {
    public final int action;
    public final RemoveBgBackupHandler handler;

    public RemoveBgBackupHandlerRunnable(RemoveBgBackupHandler removeBgBackupHandler, int i) {
        this.action = i;
        this.handler = removeBgBackupHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                RemoveBgBackupHandler removeBgBackupHandler = this.handler;
                MultipleImageAdapter multipleImageAdapter = removeBgBackupHandler.backup.adapter;
                // The handler advances count before posting this step and posts it only while
                // count < list.size(), so it reads the next image.
                multipleImageAdapter.new RemoveBgEnhance(multipleImageAdapter.list.get(multipleImageAdapter.count).name).execute(new Void[0]);
                return;
            case 1:
                this.handler.backup.adapter.notifyDataSetChanged();
                return;
            case 2:
                RemoveBgBackupHandler removeBgBackupHandler2 = this.handler;
                MultipleImageAdapter multipleImageAdapter2 = removeBgBackupHandler2.backup.adapter;
                multipleImageAdapter2.new RemoveBgEnhance(multipleImageAdapter2.list.get(multipleImageAdapter2.count).name).execute(new Void[0]);
                return;
            default:
                // This default also handles action 3, the refresh queued after a success.
                this.handler.backup.adapter.notifyDataSetChanged();
                return;
        }
    }
}
