/*
 * Handles each download in a batch run by MultipleImageAdapter, adding the decoded bitmap, or a
 * null on failure, to the adapter's bitmaps list and passing the list to its change listener. Both
 * paths share the adapter's count, which indexes list and bitmaps alike, and both advance it by
 * one. Failed positions are also recorded in failedlist.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Receives the download of a result that postImage asked the server to produce; each response
 * advances the adapter's count by one and posts the next upload.
 */
class GetImageResponseHandler extends AsyncHttpResponseHandler {
    public final MultipleImageAdapter adapter;

    public GetImageResponseHandler(MultipleImageAdapter multipleImageAdapter) {
        this.adapter = multipleImageAdapter;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A cancelled batch ignores late replies, so count and bitmaps stop changing.
        if (this.adapter.isCancelled) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
        this.adapter.bitmaps.add(bitmap);
        this.adapter.onBitmapListChange.onChange(this.adapter.bitmaps);
        // Saved under the current count before it is advanced.
        this.adapter.saveFile(this.adapter.count, this.adapter.context, this.adapter.list.get(this.adapter.count).name, this.adapter.type);
        this.adapter.count++;
        ((MultipleImageActivity) this.adapter.context).updateButton(this.adapter.count - this.adapter.failedlist.size(), this.adapter.list.size());
        // GetImageResponseRunnable with selector 0 goes on the adapter's handler only while
        // positions remain. The one with selector 1 is posted on every reply, including the last.
        if (this.adapter.count < this.adapter.list.size()) {
            this.adapter.handler.postDelayed(new GetImageResponseRunnable(this, 0), 1000L);
        }
        new Handler().postDelayed(new GetImageResponseRunnable(this, 1), 1000L);
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (this.adapter.isCancelled) {
            return;
        }
        Log.e("Response : ", error.getMessage() + "  false");
        // A null placeholder keeps bitmaps indexed by position.
        this.adapter.bitmaps.add(null);
        this.adapter.onBitmapListChange.onChange(this.adapter.bitmaps);
        this.adapter.failedlist.add(this.adapter.count);
        this.adapter.count++;
        if (this.adapter.count < this.adapter.list.size()) {
            this.adapter.handler.postDelayed(new GetImageResponseRunnable(this, 0), 1000L);
        }
        new Handler().postDelayed(new GetImageResponseRunnable(this, 1), 1000L);
    }
}
