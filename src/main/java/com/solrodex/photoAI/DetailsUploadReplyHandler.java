package com.solrodex.photoAI;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

/**
 * Reply to the generic upload of DetailsToolStarter: the body is the name of the result, which is
 * fetched with getImage 5 seconds later (getImage keeps polling while it is not ready). A failure
 * closes the loading dialog.
 */
class DetailsUploadReplyHandler extends AsyncHttpResponseHandler {
    public final DetailsActivity activity;

    public DetailsUploadReplyHandler(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A finishing activity skips the delayed fetch, so getImage is not scheduled for a closing
        // screen.
        if (this.activity.isFinishing()) {
            return;
        }
        // The body is decoded as UTF-8 and trimmed, so a trailing newline or spaces do not become
        // part of the name.
        String imageName = new String(responseBody, StandardCharsets.UTF_8).trim();
        new Handler(Looper.getMainLooper()).postDelayed(() -> this.activity.getImage(imageName), 5000L);
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response : ", error.getMessage() + "  false");
        // The dialog is dismissed even when the activity is finishing.
        this.activity.dialog.dismiss();
    }
}
