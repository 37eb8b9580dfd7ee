/*
 * JSON reply handler. Each of its success and failure callbacks first hands the reply to the
 * library's base handling before running its own steps.
 */
package com.solrodex.photoAI;

import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class DetailsThrowingJsonHandler extends JsonHttpResponseHandler {
    DetailsThrowingJsonHandler() {
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        super.onFailure(statusCode, headers, error, response);
        throw null;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        new RequestOptions().override(520, 520);
        throw null;
    }
}
