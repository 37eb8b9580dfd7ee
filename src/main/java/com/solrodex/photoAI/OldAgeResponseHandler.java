/*
 * Handles the server's reply for one image in the batch that oldAge sends. Each reply, good or
 * bad, stores one entry in the adapter's bitmaps, advances count and, while items remain, calls
 * oldAge with the next source path, so images go out one at a time in list order. A success
 * decodes the body into a bitmap, saves it and updates the progress button. A failure stores null
 * and records the index in failedlist. Once isCancelled is set, replies change nothing.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class OldAgeResponseHandler extends AsyncHttpResponseHandler {
    public final MultipleImageAdapter adapter;

    public OldAgeResponseHandler(MultipleImageAdapter multipleImageAdapter) {
        this.adapter = multipleImageAdapter;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (this.adapter.isCancelled) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
        this.adapter.bitmaps.add(bitmap);
        this.adapter.onBitmapListChange.onChange(this.adapter.bitmaps);
        // saveFile receives count before the increment, which is still the index of the item this
        // reply belongs to.
        this.adapter.saveFile(this.adapter.count, this.adapter.context, this.adapter.list.get(this.adapter.count).name, this.adapter.type);
        // The button then shows successes so far, count minus failures: with 4 images of which one
        // has failed, the third reply leaves count at 3 and shows 2 of 4.
        this.adapter.count++;
        ((MultipleImageActivity) this.adapter.context).updateButton(this.adapter.count - this.adapter.failedlist.size(), this.adapter.list.size());
        if (this.adapter.count < this.adapter.list.size()) {
            this.adapter.oldAge(this.adapter.list.get(this.adapter.count).name);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // As on success, nothing changes once the batch is cancelled.
        if (this.adapter.isCancelled) {
            return;
        }
        Log.e("Response : ", error.getMessage() + "  false");
        // Storing null keeps bitmaps aligned with list positions, so index i in either list refers
        // to the same image.
        this.adapter.bitmaps.add(null);
        this.adapter.onBitmapListChange.onChange(this.adapter.bitmaps);
        this.adapter.failedlist.add(Integer.valueOf(this.adapter.count));
        this.adapter.count++;
        if (this.adapter.count < this.adapter.list.size()) {
            this.adapter.oldAge(this.adapter.list.get(this.adapter.count).name);
        }
        this.adapter.notifyDataSetChanged();
    }
}
