/*
 * Handles the HTTP reply to a denoising request made for DetailsActivity.Denoising, with callbacks
 * run on the looper passed in. On success it decodes the first image in the JSON reply into
 * Constant.afterBitmaps and then calls newActivity(). On failure it logs a backup event and hands
 * the same path to EnhanceSecondOption, which takes the request down the backup route.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.EnhanceResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class DenoisingResponseHandler extends AsyncHttpResponseHandler{
    private final DetailsActivity.Denoising denoising;

    public DenoisingResponseHandler(DetailsActivity.Denoising denoising, Looper mainLooper) {
        super(mainLooper);
        this.denoising = denoising;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        FirebaseLogEvents.getInstance(denoising.detailsActivity.activity).setEvent("backup_call_from_single_"+denoising.detailsActivity.selectedFunction+"_screen");
        denoising.detailsActivity.new EnhanceSecondOption(denoising.path).execute();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
        EnhanceResponse response = new Gson().fromJson(jsonDataString, EnhanceResponse.class);
        // Only the first output image is used, and get(0) on an empty list throws before anything
        // is stored. A PNG or JPEG data-URI prefix is cut so only raw Base64 is left.
        String base64Encoded = response.getOutputImages().get(0).replace("data:image/png;base64,", "");
        base64Encoded = base64Encoded.replace("data:image/jpeg;base64,", "");

        Log.e("TAG", "pureBase64Encoded:" + base64Encoded);
        byte[] decodedBytes = Base64.decode(base64Encoded, 0);
        // The bitmap is set before newActivity() so it is already in place when that call runs.
        Constant.afterBitmaps = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        denoising.detailsActivity.newActivity();
    }
}
