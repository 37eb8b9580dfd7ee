/*
 * Handles the HTTP reply to one colorize request for the adapter's current item, the one at index
 * count. A success reply is read as JSON into ColorResponse, and the colorized image URL is loaded
 * through ColoringResultTarget, which finishes the item. A failure marks the item failed and moves
 * the batch on directly. Both callbacks do nothing once the adapter is cancelled.
 */
package com.solrodex.photoAI;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.ColorResponse;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class ColoringResponseHandler extends AsyncHttpResponseHandler {
    public final MultipleImageAdapter.Coloring coloring;

    public ColoringResponseHandler(MultipleImageAdapter.Coloring coloring, Looper looper) {
        super(looper);
        this.coloring = coloring;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (coloring.adapter.isCancelled) {
            return;
        }
        String responses = new String(responseBody, StandardCharsets.UTF_8);
        String imagecolor = new Gson().fromJson(responses, ColorResponse.class).getImageColorized();
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(coloring.adapter.context).asBitmap().load(imagecolor).apply(requestOptions).into(new ColoringResultTarget(this));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        if (coloring.adapter.isCancelled) {
            return;
        }
        Log.e("Response Final: ", String.valueOf(e.getMessage()));
        // A null entry stands in for the missing image, and failedlist records its index so the
        // progress count can subtract it.
        coloring.adapter.bitmaps.add(null);
        coloring.adapter.onBitmapListChange.onChange(coloring.adapter.bitmaps);
        coloring.adapter.failedlist.add(coloring.adapter.count);
        coloring.adapter.count++;
        if (coloring.adapter.count < coloring.adapter.list.size()) {
            coloring.adapter.handler.postDelayed(new ColoringResponseHandlerTask(this, 0), 1000L);
        }
        // The list refresh is posted even after the last item, when no further request is started.
        new Handler().postDelayed(new ColoringResponseHandlerTask(this, 1), 1000L);
    }
}
