/*
 * Handles the reply from the backup processing endpoint that EnhanceSecondOptionUploadHandler
 * posts to. The reply holds an image path relative to Constant.Backup_base_url. Glide downloads
 * that image as a bitmap into ResultImageTarget or RestoreImageTarget, which stores it and opens
 * the next screen. The activity, dialog and type are all reached through the upload handler's
 * option. Each outcome also logs a success or failure event.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.ImageRestore;
import com.solrodex.photoAI.ads.ImageUpscale;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class EnhanceSecondOptionResultHandler extends AsyncHttpResponseHandler {
    /**
     * Kept package-visible so both image targets can reach the activity through
     * uploadHandler.option.detailsActivity.
     */
    final EnhanceSecondOptionUploadHandler uploadHandler;

    public EnhanceSecondOptionResultHandler(EnhanceSecondOptionUploadHandler uploadHandler, Looper mainLooper) {
        super(mainLooper);
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ",String.valueOf(error.getMessage()));

        FirebaseLogEvents.getInstance(uploadHandler.option.detailsActivity.activity).setEvent("backup_call_fail_from_single_"+uploadHandler.option.detailsActivity.selectedFunction+"_screen");
        // A failed backup call ends the flow here by closing the progress dialog, and no further
        // retry is made.
        uploadHandler.option.detailsActivity.dialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
        FirebaseLogEvents.getInstance(uploadHandler.option.detailsActivity.activity).setEvent("backup_success_from_single_"+uploadHandler.option.detailsActivity.selectedFunction+"_screen");

        // Enhance, denoise and retouch all share the upscale reply format, and photo repair uses
        // the restore format. Any other type starts no download, and the dialog stays as it is.
        if (uploadHandler.option.detailsActivity.type.equals(Constant.EnhancePhoto) || uploadHandler.option.detailsActivity.type.equals(Constant.DenoiseImage) || uploadHandler.option.detailsActivity.type.equals(Constant.RetouchImage)) {
            String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
            ImageUpscale response = new Gson().fromJson(jsonDataString, ImageUpscale.class);
            // upscaled_image is joined onto the backup base URL. The bitmap arrives later in
            // ResultImageTarget, not in this method.
            RequestBuilder<Bitmap> builder = Glide.with(uploadHandler.option.detailsActivity.context).asBitmap().load(Constant.Backup_base_url + response.upscaled_image);
            builder.into(new ResultImageTarget(this));
        }else if (uploadHandler.option.detailsActivity.type.equals(Constant.PhotoRepair)){
            String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
            ImageRestore response = new Gson().fromJson(jsonDataString, ImageRestore.class);
            // restored_image is resolved the same way, but the bitmap goes to RestoreImageTarget.
            RequestBuilder<Bitmap> builder = Glide.with(uploadHandler.option.detailsActivity.context).asBitmap().load(Constant.Backup_base_url + response.restored_image);
            builder.into(new RestoreImageTarget(this));
        }
    }
}
