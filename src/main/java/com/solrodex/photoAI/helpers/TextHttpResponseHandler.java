package com.solrodex.photoAI.helpers;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A text response handler whose callbacks run on the given looper. loopj 1.4.11's
 * TextHttpResponseHandler has no Looper constructor, and created on a worker thread it would
 * call back on that thread; this one decodes the body with the response charset (UTF-8 by
 * default) and hands it on as a string.
 */
public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler {

    /**
     * The callbacks are posted to this looper. Pass the main looper when they touch views.
     */
    public TextHttpResponseHandler(Looper looper) {
        super(looper);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // The bytes are decoded with the charset from the response, or UTF-8 if it names none.
        onSuccess(statusCode, headers, com.loopj.android.http.TextHttpResponseHandler.getResponseString(responseBytes, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        // A connection failure has no body, so responseString may be null here. Subclasses must
        // allow for that.
        onFailure(statusCode, headers, com.loopj.android.http.TextHttpResponseHandler.getResponseString(responseBytes, getCharset()), throwable);
    }
}
