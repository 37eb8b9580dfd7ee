/*
 * Handles the reply to a photo restore request for DetailsActivity.PhotoRestore, with callbacks on
 * the given looper. On success the single output image in the JSON reply is decoded from Base64
 * into Constant.afterBitmaps, and newActivity() follows. On failure it logs a backup event and
 * passes the same path to EnhanceSecondOption.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.RestoreResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class PhotoRestoreResponseHandler extends AsyncHttpResponseHandler{
    private final DetailsActivity.PhotoRestore restore;

    public PhotoRestoreResponseHandler(DetailsActivity.PhotoRestore restore, Looper mainLooper) {
        super(mainLooper);
        this.restore = restore;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        FirebaseLogEvents.getInstance(restore.detailsActivity.activity).setEvent("backup_call_from_single_"+restore.detailsActivity.selectedFunction+"_screen");
        restore.detailsActivity.new EnhanceSecondOption(restore.path).execute();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
        RestoreResponse response = new Gson().fromJson(jsonDataString, RestoreResponse.class);

        // If neither known prefix starts the string, it is decoded unchanged.
        String base64Encoded = response.getOutputImage().getImage();
        // The prefix is checked only at the start. For example, "data:image/png;base64,iVBO..."
        // becomes "iVBO...", while a bare Base64 string passes through untouched.
        if (response.getOutputImage().getImage().startsWith("data:image/png;base64,")) {
            base64Encoded = response.getOutputImage().getImage().replace("data:image/png;base64,", "");
        } else if (response.getOutputImage().getImage().startsWith("data:image/jpeg;base64,")) {
            base64Encoded = response.getOutputImage().getImage().replace("data:image/jpeg;base64,", "");
        }

        // Flag 0 is Base64.DEFAULT, the same flag the other handlers use.
        byte[] decodedBytes = Base64.decode(base64Encoded, 0);
        Constant.afterBitmaps = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        restore.detailsActivity.newActivity();
    }
}
