/*
 * Handles the colorize server's HTTP reply on the looper passed in. On success, the JSON body is
 * mapped to a ColorResponse. Glide then loads the colorized image URL it holds as a bitmap into a
 * ResultColoringImageTarget, which keeps this handler to reach the Coloring task and activity
 * later. On failure, the error is logged, the Colorize tool entry is set checked, the reset button
 * is shown and the progress dialog is hidden.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.ColorResponse;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Objects;

class ResultColoringResponseHandler extends AsyncHttpResponseHandler {
    public final ResultActivity.Coloring coloring;

    public ResultColoringResponseHandler(ResultActivity.Coloring coloring, Looper myLooper) {
        super(myLooper);
        this.coloring = coloring;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The raw body is decoded as UTF-8 before Gson maps it.
        String responseString = new String(responseBody, StandardCharsets.UTF_8);
        Gson gson = new Gson();
        String downloadUrl = gson.fromJson(responseString, ColorResponse.class).getImageColorized();
        RequestOptions options = new RequestOptions();
        // The empty RequestOptions adds no transformation, and Glide.with ties the load to the
        // activity's lifecycle.
        RequestBuilder<Bitmap> thumbnailRequest = Glide.with(this.coloring.resultActivity).asBitmap().load(downloadUrl).apply(options);
        thumbnailRequest.into(new ResultColoringImageTarget(this));
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ", String.valueOf(error.getMessage()));
        // Only the first tool named exactly "Colorize" is updated, because the break ends the scan
        // there.
        Iterator it = this.coloring.resultActivity.toolList.iterator();
        while (it.hasNext()) {
            ToolModel model = (ToolModel) it.next();
            if (Objects.equals(model.name, "Colorize")) {
                model.isCheck = true;
                this.coloring.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                // Delete is hidden only when the screen was opened with an imgpath extra.
                if (this.coloring.resultActivity.getIntent().hasExtra("imgpath")) {
                    this.coloring.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                // The adapter is told to redraw so the checked state shows in the tool list.
                this.coloring.resultActivity.adapter.notifyDataSetChanged();
                break;
            }
        }
        AdsUtility.hideProgressDialog();
    }
}
