/*
 * Receives the response of the backup background-removal request for the image at the adapter's
 * current index, count. Each result adds one entry to adapter.bitmaps, the decoded image on
 * success or null on failure, and notifies onBitmapListChange. It then advances count and, after
 * one second, starts RemoveBgEnhance for the next image while count is below list.size(), and also
 * queues an adapter refresh. Failed indexes go into failedlist, and the progress shown on success
 * is count minus those failures.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

class RemoveBgBackupHandler extends AsyncHttpResponseHandler {
    /**
     * The RemoveBgBackup task that sent the request. Its adapter holds the batch state shared by
     * every handler: count, list, bitmaps and failedlist.
     */
    final MultipleImageAdapter.RemoveBgBackup backup;

    public RemoveBgBackupHandler(MultipleImageAdapter.RemoveBgBackup removeBgBackup, Looper looper) {
        // The looper passed to the superclass decides which thread runs these callbacks.
        super(looper);
        this.backup = removeBgBackup;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MultipleImageAdapter.RemoveBgBackup removeBgBackup = this.backup;
        // If the batch was cancelled, it returns without changing any state, so no further image
        // is requested.
        if (removeBgBackup.adapter.isCancelled) {
            return;
        }
        FirebaseLogEvents.getInstance(removeBgBackup.adapter.context);
        FirebaseLogEvents.setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_remove_bg");
        Log.e("Response Final: ", String.valueOf(error.getMessage()));
        MultipleImageAdapter multipleImageAdapter = removeBgBackup.adapter;
        // The null keeps bitmaps lined up with list by index, so entry i still belongs to image i.
        multipleImageAdapter.bitmaps.add(null);
        multipleImageAdapter.onBitmapListChange.onChange(multipleImageAdapter.bitmaps);
        // The index is recorded before count moves. For example, a failure at count 2 adds 2 to
        // failedlist and count becomes 3.
        multipleImageAdapter.failedlist.add(Integer.valueOf(multipleImageAdapter.count));
        int nextCount = multipleImageAdapter.count + 1;
        multipleImageAdapter.count = nextCount;
        // With 5 images, a failure on index 4 makes count 5, so nothing more is queued. Unlike
        // onSuccess, this path does not call updateButton.
        if (nextCount < multipleImageAdapter.list.size()) {
            multipleImageAdapter.handler.postDelayed(new RemoveBgBackupHandlerRunnable(this, 0), 1000L);
        }
        // The refresh is posted even after the last image, so the final entry is drawn. new
        // Handler() binds to the looper of the thread running this callback.
        new Handler().postDelayed(new RemoveBgBackupHandlerRunnable(this, 1), 1000L);
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body does nothing at all: count does not move and no next image is queued.
        if (responseBody != null) {
            MultipleImageAdapter.RemoveBgBackup removeBgBackup = this.backup;
            FirebaseLogEvents.getInstance(removeBgBackup.adapter.context);
            FirebaseLogEvents.setEvent("backup_success_from_multiple_photo_selection_view_screen_from_remove_bg");
            MultipleImageAdapter multipleImageAdapter = removeBgBackup.adapter;
            // decodeByteArray returns null when the bytes are not a decodable image, and that null
            // is stored as the entry.
            Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
            multipleImageAdapter.bitmaps.add(bitmap);
            multipleImageAdapter.onBitmapListChange.onChange(multipleImageAdapter.bitmaps);
            // saveFile gets count before the increment, so it saves the entry that was just added.
            multipleImageAdapter.saveFile(multipleImageAdapter.count, multipleImageAdapter.context, multipleImageAdapter.list.get(multipleImageAdapter.count).name, multipleImageAdapter.type);
            int nextCount = multipleImageAdapter.count + 1;
            multipleImageAdapter.count = nextCount;
            ((MultipleImageActivity) multipleImageAdapter.context).updateButton(nextCount - multipleImageAdapter.failedlist.size(), multipleImageAdapter.list.size());
            // The next image goes back to the primary RemoveBgEnhance request, so each image tries
            // that request first.
            if (multipleImageAdapter.count < multipleImageAdapter.list.size()) {
                multipleImageAdapter.handler.postDelayed(new RemoveBgBackupHandlerRunnable(this, 2), 1000L);
            }
            new Handler().postDelayed(new RemoveBgBackupHandlerRunnable(this, 3), 1000L);
        }
    }
}
