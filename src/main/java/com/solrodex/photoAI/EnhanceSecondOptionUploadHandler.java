/*
 * Handles the reply to the image upload made by DetailsActivity.EnhanceSecondOption, the first of
 * two backup calls. From the uploaded-image descriptor it builds a JSON body,
 * {"image":{url,name,original_name,folder_name,extname}}. It then posts that body to the upscale
 * or restore backup endpoint, chosen by the activity type. The reply to that second post goes to
 * EnhanceSecondOptionResultHandler. On upload failure it logs a fail event and closes the dialog.
 */
package com.solrodex.photoAI;

import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrodex.photoAI.ads.EnhanceBackupUploadModel;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

class EnhanceSecondOptionUploadHandler extends AsyncHttpResponseHandler {
    /**
     * Shared with EnhanceSecondOptionResultHandler and the image targets, which all reach the
     * activity through it.
     */
    final DetailsActivity.EnhanceSecondOption option;

    public EnhanceSecondOptionUploadHandler(DetailsActivity.EnhanceSecondOption enhanceSecondOption, Looper mainLooper) {
        super(mainLooper);
        this.option = enhanceSecondOption;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ",String.valueOf(error.getMessage()));
        FirebaseLogEvents.getInstance(option.detailsActivity.activity).setEvent("backup_call_fail_from_single_"+option.detailsActivity.selectedFunction+"_screen");
        option.detailsActivity.dialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
        String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
        EnhanceBackupUploadModel response = new Gson().fromJson(jsonDataString, EnhanceBackupUploadModel.class);
        // Backslashes are removed before the base URL is added, so an escaped path such as
        // a\/b.png becomes a/b.png.
        String imgLink = Constant.Backup_base_url + response.image.url.replace("\\", "");

        option.detailsActivity.client = new AsyncHttpClient();
        // A fresh client replaces the activity's client field. The loopj timeout is in
        // milliseconds, so 9999999 allows about 2.8 hours.
        option.detailsActivity.client.setTimeout(9999999);
            JSONObject jObjImgData = new JSONObject();
            StringEntity entity = null;
            try {
                JSONObject jObjImgURL = new JSONObject();
                jObjImgURL.put("url", imgLink);
                jObjImgURL.put("name", response.image.name);
                jObjImgURL.put("original_name", response.image.original_name);
                jObjImgURL.put("folder_name", response.image.folder_name);
                jObjImgURL.put("extname", response.image.extname);
                option.detailsActivity.params = new RequestParams();
                jObjImgData.put("image", jObjImgURL);

            } catch (JSONException e) {
                // If a put fails, the exception is only printed. jObjImgData may then still be
                // empty, and "{}" is posted.
                e.printStackTrace();
            }
        try {
            entity = new StringEntity(jObjImgData.toString());

        } catch (UnsupportedEncodingException e) {
            // The checked encoding error is rethrown unchecked, which stops the second call.
            throw new RuntimeException(e);
        }
        // Upscale is the default, so types outside the four named ones are also sent to the
        // upscale endpoint.
        String endPoint = Constant.Upscale_backup_url;
        if (option.detailsActivity.type.equals(Constant.EnhancePhoto) || option.detailsActivity.type.equals(Constant.DenoiseImage) || option.detailsActivity.type.equals(Constant.RetouchImage)) {
            endPoint = Constant.Upscale_backup_url;
        }else if (option.detailsActivity.type.equals(Constant.PhotoRepair)){
            endPoint = Constant.Restore_backup_url;
        }
        // Passing this handler lets the result handler and its targets reach
        // option.detailsActivity.
        option.detailsActivity.client.post(option.detailsActivity.activity, endPoint, entity, "application/json", new EnhanceSecondOptionResultHandler(this, Looper.getMainLooper()));
    }
}
