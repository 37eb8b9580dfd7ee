/*
 * Receives the background-removal HTTP reply: on success it decodes the returned base64 image,
 * merges it with the stored before-bitmaps and opens the next screen; on failure it logs the error
 * and starts a backup removal task.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.RemoveBgResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class RemoveBgResponseHandler extends AsyncHttpResponseHandler {
    public final DetailsActivity.RemoveBgEnhance enhancer;

    public RemoveBgResponseHandler(DetailsActivity.RemoveBgEnhance removeBgEnhance, Looper looper) {
        // Passing the looper makes both callbacks run on that looper's thread.
        super(looper);
        enhancer = removeBgEnhance;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Gson gson = new Gson();

        String body = new String(responseBody, StandardCharsets.UTF_8);
        RemoveBgResponse reply = gson.fromJson(body, RemoveBgResponse.class);
        // Strips a PNG or JPEG data-URI prefix so only raw base64 remains; text without either
        // prefix passes through unchanged.
        String base64 = reply.output.replace("data:image/png;base64,", "");
        base64 = base64.replace("data:image/jpeg;base64,", "");
        byte[] binaryData = Base64.decode(base64, 0);
        // The merged result is written to shared Constant.afterBitmaps before newActivity is
        // called.
        Constant.afterBitmaps = enhancer.detailsActivity.combine(Constant.beforeBitmaps, BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length));
        enhancer.detailsActivity.newActivity();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // String.valueOf logs "null" when the exception has no message.
        Log.e("Response Final: ", String.valueOf(e.getMessage()));
        FirebaseLogEvents logEvent = FirebaseLogEvents.getInstance(enhancer.detailsActivity.activity);
        String selectedFunction = enhancer.detailsActivity.selectedFunction;
        // With a selected function of blur, the event is "backup_call_from_single_blur_screen".
        logEvent.setEvent("backup_call_from_single_" + selectedFunction + "_screen");
        // Fall back to the backup removal service
        enhancer.detailsActivity.new RemoveBgBackup().execute();
    }
}
