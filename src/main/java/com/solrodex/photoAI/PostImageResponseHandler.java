/*
 * First half of a post-then-fetch cycle for one image. A successful post returns a body that is
 * read as a UTF-8 name and handed, five seconds later on the adapter's handler, to
 * GetImageRunnable, which calls adapter.getImage with it.
 */
package com.solrodex.photoAI;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class PostImageResponseHandler extends AsyncHttpResponseHandler {
    public final MultipleImageAdapter adapter;

    public PostImageResponseHandler(MultipleImageAdapter multipleImageAdapter) {
        this.adapter = multipleImageAdapter;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (this.adapter.isCancelled) {
            return;
        }
        // The whole body is taken as the name, untrimmed; a cancelled batch returns above before
        // anything is scheduled.
        this.adapter.handler.postDelayed(new GetImageRunnable(this, new String(responseBody, StandardCharsets.UTF_8)), 5000L);
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response : ", error.getMessage() + "  false");
        // The item fails as a failed download does, and the next image is posted.
        new GetImageResponseHandler(this.adapter).onFailure(statusCode, headers, responseBody, error);
    }
}
