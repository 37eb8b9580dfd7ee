/*
 * Final step of the enhance backup chain, handling the reply from the upscale or restore endpoint
 * that the upload handler posted to. Success and failure both log an analytics event whose suffix
 * depends on isFromHistory. On success, the activity's type selects the response shape. Enhance,
 * denoise and retouch map to ImageUpscale, whose upscaled_image path goes to an
 * UpscaleResultTarget. Photo repair maps to ImageRestore, whose restored_image goes to a
 * RestoreResultTarget. Failure hides the progress dialog.
 */
package com.solrodex.photoAI;

import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.ImageRestore;
import com.solrodex.photoAI.ads.ImageUpscale;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class ResultEnhanceSecondOptionResultHandler extends AsyncHttpResponseHandler {
    public final ResultEnhanceSecondOptionUploadHandler uploadHandler;

    public ResultEnhanceSecondOptionResultHandler(ResultEnhanceSecondOptionUploadHandler uploadHandler, Looper mainLooper) {
        super(mainLooper);
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        // The event name joins singleMulti and selectedFunctionEvent directly and ends with
        // _history_screen or _screen.
        if (uploadHandler.secondOption.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(uploadHandler.secondOption.resultActivity.activity).sendEvent("backup_success_from_"
                    + uploadHandler.secondOption.resultActivity.singleMulti + uploadHandler.secondOption.resultActivity.selectedFunctionEvent
                    + "_history_screen");
        } else {
            FirebaseLogEvents.getInstance(uploadHandler.secondOption.resultActivity.activity).sendEvent("backup_success_from_"
                    + uploadHandler.secondOption.resultActivity.singleMulti + uploadHandler.secondOption.resultActivity.selectedFunctionEvent +
                    "_screen");
        }

        // A type outside these four logs the success event but loads nothing, and this method
        // never hides the progress dialog.
        if (uploadHandler.secondOption.resultActivity.type.equals(Constant.EnhancePhoto) ||
                uploadHandler.secondOption.resultActivity.type.equals(Constant.DenoiseImage) ||
                uploadHandler.secondOption.resultActivity.type.equals(Constant.RetouchImage)) {
            String str = new String(responseBody, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            ImageUpscale imageUpscale = gson.fromJson(str, ImageUpscale.class);

            Glide.with(uploadHandler.secondOption.resultActivity.context)
                    .asBitmap()
                    .load(Constant.Backup_base_url + imageUpscale.upscaled_image)
                    .into(new UpscaleResultTarget(this));

        } else if (uploadHandler.secondOption.resultActivity.type.equals(Constant.PhotoRepair)) {
            String str = new String(responseBody, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            ImageRestore imageRestore = gson.fromJson(str, ImageRestore.class);

            // The restored image follows the same pattern, prefixed with the same base URL.
            Glide.with(uploadHandler.secondOption.resultActivity.context)
                    .asBitmap()
                    .load(Constant.Backup_base_url + imageRestore.restored_image)
                    .into(new RestoreResultTarget(this));

        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ", String.valueOf(error.getMessage()));

        if (uploadHandler.secondOption.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(uploadHandler.secondOption.resultActivity.activity).sendEvent("backup_fail_from_"
                    + uploadHandler.secondOption.resultActivity.singleMulti + uploadHandler.secondOption.resultActivity.selectedFunctionEvent
                    + "_history_screen");
        } else {
            FirebaseLogEvents.getInstance(uploadHandler.secondOption.resultActivity.activity).sendEvent("backup_fail_from_"
                    + uploadHandler.secondOption.resultActivity.singleMulti + uploadHandler.secondOption.resultActivity.selectedFunctionEvent
                    + "_screen");
        }

        // On failure, closing the dialog is the only UI change; the tool list and compare view
        // stay as they were.
        AdsUtility.hideProgressDialog();
    }
}
