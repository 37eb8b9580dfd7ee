package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Reply to the ageing / childish upload of DetailsToolStarter: the body is the filtered image
 * itself. It becomes the result and the result screen follows; a failure closes the loading
 * dialog.
 */
class DetailsAgeFilterReplyHandler extends AsyncHttpResponseHandler {
    public final DetailsActivity activity;

    /**
     * No looper is passed, so the library delivers callbacks on the thread that created this
     * handler.
     */
    public DetailsAgeFilterReplyHandler(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A finishing screen ignores the reply, so no result is stored and no new screen opens.
        if (this.activity.isFinishing()) {
            return;
        }
        // decodeByteArray returns null for a body that is not an image, and that null becomes the
        // result.
        Constant.afterBitmaps = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
        this.activity.newActivity();
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A null error message is logged as "null  false".
        Log.e("Response : ", error.getMessage() + "  false");
        this.activity.dialog.dismiss();
    }
}
