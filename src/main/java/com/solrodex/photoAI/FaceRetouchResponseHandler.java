/*
 * Handles the HTTP reply to a face retouch request for DetailsActivity.FaceRetouch, with callbacks
 * on the given looper. On success it decodes the first Base64 image in the JSON reply into
 * Constant.afterBitmaps and calls newActivity(). Any exception while parsing or decoding is passed
 * to onFailure. onFailure logs a backup event and hands the same path to EnhanceSecondOption.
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

class FaceRetouchResponseHandler extends AsyncHttpResponseHandler {
    private final DetailsActivity.FaceRetouch retouch;

    public FaceRetouchResponseHandler(DetailsActivity.FaceRetouch retouch, Looper mainLooper) {
        super(mainLooper);
        this.retouch = retouch;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        FirebaseLogEvents.getInstance(retouch.detailsActivity.activity).setEvent("backup_call_from_single_"+retouch.detailsActivity.selectedFunction+"_screen");
        Log.e("Response Final: ",String.valueOf(error.getMessage()));
        // Reached from a real HTTP failure and also from onSuccess when the body cannot be used.
        retouch.detailsActivity.new EnhanceSecondOption(retouch.path).execute();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
        try {
            EnhanceResponse response = new Gson().fromJson(jsonDataString, EnhanceResponse.class);
            String base64Encoded = response.getOutputImages().get(0).replace("data:image/png;base64,", "");
            base64Encoded = base64Encoded.replace("data:image/jpeg;base64,", "");

            Log.e("Response Final: ","pureBase64Encoded:" + base64Encoded);
            byte[] decodedBytes = Base64.decode(base64Encoded, 0);
            // decodeByteArray itself does not throw on undecodable bytes, so that case is not
            // routed to the fallback.
            Constant.afterBitmaps = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            // A body without output images or not in the expected JSON falls back as a failed call.
            onFailure(statusCode, headers, responseBody, e);
            // Returning here keeps newActivity() from running after the backup call has started.
            return;
        }
        retouch.detailsActivity.newActivity();
    }
}
