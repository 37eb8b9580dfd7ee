/*
 * Handles the colorize request's reply on the given looper. A success body is decoded as UTF-8
 * JSON into ColorResponse, and the URL from getImageColorized is loaded by Glide into
 * DetailsColoringResultTarget, which stores the bitmap and opens the next screen. A failed
 * request, or a body that cannot be parsed, only closes the progress dialog.
 */
package com.solrodex.photoAI;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.ColorResponse;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class DetailsColoringReplyHandler extends AsyncHttpResponseHandler {
    public final DetailsActivity.Coloring owner;

    public DetailsColoringReplyHandler(DetailsActivity.Coloring coloring, Looper looper) {
        super(looper);
        this.owner = coloring;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // String.valueOf keeps the log argument non-null when the error carries no message.
        Log.e("Response Final: ", String.valueOf(error.getMessage()));
        DetailsActivity.Coloring coloring = this.owner;
        coloring.activity.dialog.dismiss();
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String imageColorized;
        try {
            imageColorized = new Gson().fromJson(new String(responseBody, StandardCharsets.UTF_8), ColorResponse.class).getImageColorized();
        } catch (Exception e) {
            // An empty or non-JSON body ends the run as a failed request does.
            this.owner.activity.dialog.dismiss();
            return;
        }
        // If the JSON lacks the field, a null URL reaches Glide, which reports a failed load, so
        // the target's onLoadFailed closes the dialog. The no-argument CustomTarget asks Glide for
        // the original image size.
        Glide.with((Context) this.owner.activity.context).asBitmap().load(imageColorized).apply(new RequestOptions()).into(new DetailsColoringResultTarget(this));
    }
}
