/*
 * Handles the reply to a pencil sketch request for DetailsActivity.PencilSketch, with callbacks on
 * the given looper. A reply whose status is "ok" carries a Base64 image that becomes
 * Constant.afterBitmaps before newActivity() runs. A reply with any other status, or an HTTP
 * failure, only closes the progress dialog. Unlike the enhance handlers, this one makes no backup
 * call.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.SketchImgResponse;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class PencilSketchResponseHandler extends AsyncHttpResponseHandler{
    private final DetailsActivity.PencilSketch sketch;

    public PencilSketchResponseHandler(DetailsActivity.PencilSketch sketch, Looper mainLooper) {
        super(mainLooper);
        this.sketch = sketch;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ",String.valueOf(error.getMessage()));
        sketch.detailsActivity.dialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
        String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
        SketchImgResponse response = new Gson().fromJson(jsonDataString, SketchImgResponse.class);
        // The status must equal "ok" exactly. A different case or extra spaces count as a failed
        // sketch.
        if (!response.getStatus().equals("ok")) {
            sketch.detailsActivity.dialog.dismiss();
        } else {
            // The image is the response string itself, not a list, with any PNG or JPEG data-URI
            // prefix removed.
            String base64Encoded = response.getResponse().replace("data:image/png;base64,", "");
            base64Encoded = base64Encoded.replace("data:image/jpeg;base64,", "");
            byte[] decodedBytes = Base64.decode(base64Encoded, 0);
            Constant.afterBitmaps = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            sketch.detailsActivity.newActivity();
        }
    }
}
