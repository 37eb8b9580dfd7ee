/*
 * Handles one downloaded image for the adapter's batch. On success the bytes are decoded into a
 * bitmap, which is appended, saved and counted; the progress button is updated, and while items
 * remain the next Denoising request is posted a second later. On failure a null placeholder and
 * the failed index are recorded, and the batch moves on the same way. Both paths post a list
 * refresh a second later and return early once the adapter is cancelled.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Receives one image download for the adapter's batch, requested by key; a failed download marks
 * the item failed.
 */
class ImageResponseHandler extends AsyncHttpResponseHandler {
    public final MultipleImageAdapter adapter;

    public final String key;

    public ImageResponseHandler(MultipleImageAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        MultipleImageAdapter adapter1 = this.adapter;
        if (adapter1.isCancelled) {
            return;
        }
        // decodeByteArray returns null for bytes it cannot decode, and that null is appended like
        // a bitmap without being added to failedlist.
        Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
        adapter1.bitmaps.add(bitmap);
        adapter1.onBitmapListChange.onChange(adapter1.bitmaps);
        adapter1.saveFile(adapter1.count, adapter1.context, (adapter1.list.get(adapter1.count)).name, adapter1.type);
        ++adapter1.count;
        ((MultipleImageActivity) adapter1.context).updateButton(adapter1.count - adapter1.failedlist.size(), adapter1.list.size());
        if (adapter1.count < adapter1.list.size()) {
            adapter1.handler.postDelayed(() -> adapter1.new Denoising((adapter1.list.get(adapter1.count)).name).execute(), 1000L);
        }
        new Handler().postDelayed(() -> adapter1.notifyDataSetChanged(), 1000L);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // The message is logged before the cancel check, so cancelled requests are still logged.
        Log.e("Response Final: ", e.getMessage() + " " + this.key);
        MultipleImageAdapter adapter1 = this.adapter;
        if (adapter1.isCancelled) {
            return;
        }
        // A failed download marks the item failed, with a null placeholder that keeps bitmaps
        // indexed by position, and the next image starts as after a success.
        adapter1.bitmaps.add(null);
        adapter1.onBitmapListChange.onChange(adapter1.bitmaps);
        adapter1.failedlist.add(adapter1.count);
        ++adapter1.count;
        if (adapter1.count < adapter1.list.size()) {
            adapter1.handler.postDelayed(() -> adapter1.new Denoising((adapter1.list.get(adapter1.count)).name).execute(), 1000L);
        }
        new Handler().postDelayed(() -> adapter1.notifyDataSetChanged(), 1000L);
    }
}
