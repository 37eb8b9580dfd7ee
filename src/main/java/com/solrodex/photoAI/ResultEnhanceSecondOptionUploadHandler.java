/*
 * Step of the enhance backup chain that runs on the upload reply. It maps the reply to an
 * EnhanceBackupUploadModel and builds a JSON body describing the uploaded image with its full URL.
 * A new client stored in the activity then posts that body to the upscale or restore endpoint
 * chosen by the activity's type. The reply goes to ResultEnhanceSecondOptionResultHandler on the
 * main looper. A failure here logs a backup_fail event and hides the progress dialog, which ends
 * the chain.
 */
package com.solrodex.photoAI;

import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.EnhanceBackupUploadModel;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

class ResultEnhanceSecondOptionUploadHandler extends AsyncHttpResponseHandler {
    public final ResultActivity.EnhanceSecondOption secondOption;

    public ResultEnhanceSecondOptionUploadHandler(ResultActivity.EnhanceSecondOption secondOption, Looper mainLooper) {
        super(mainLooper);
        this.secondOption = secondOption;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String str = new String(responseBody, StandardCharsets.UTF_8);
        Gson gson = new Gson();
        EnhanceBackupUploadModel uploadModel = gson.fromJson(str, EnhanceBackupUploadModel.class);

        // Backslashes are removed from the returned path, e.g. uploads\/a.png becomes
        // uploads/a.png, before it is joined to the base URL.
        String filePath = uploadModel.image.url.replace("\\", "");
        String fileUrl = Constant.Backup_base_url + filePath;

        // The activity's client field is replaced, so later reads of resultActivity.client see
        // this instance.
        secondOption.resultActivity.client = new AsyncHttpClient();
        secondOption.resultActivity.client.setTimeout(9999999);
        // The body has the shape {"image": {url, name, original_name, folder_name, extname}}, with
        // url set to the joined absolute address.
        JSONObject beanJsonObject = new JSONObject();
        JSONObject job = new JSONObject();
        try {
            job.put("url", fileUrl);
            job.put("name", uploadModel.image.name);
            job.put("original_name", uploadModel.image.original_name);
            job.put("folder_name", uploadModel.image.folder_name);
            job.put("extname", uploadModel.image.extname);
            secondOption.resultActivity.params = new RequestParams();
            beanJsonObject.put("image", job);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity entity = null;
        try {
            entity = new StringEntity(beanJsonObject.toString());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Define the API endpoint
        String apiUrl = Constant.Upscale_backup_url;
        // apiUrl already defaults to the upscale endpoint, so a type outside the four listed is
        // posted there too.
        if (secondOption.resultActivity.type.equals(Constant.EnhancePhoto) ||
                secondOption.resultActivity.type.equals(Constant.DenoiseImage) ||
                secondOption.resultActivity.type.equals(Constant.RetouchImage)) {
            apiUrl = Constant.Upscale_backup_url;
        } else if (secondOption.resultActivity.type.equals(Constant.PhotoRepair)) {
            apiUrl = Constant.Restore_backup_url;
        }

        // The body is sent as application/json, with the activity passed as the request context.
        secondOption.resultActivity.client.post(secondOption.resultActivity.activity, apiUrl, entity, "application/json",
                new ResultEnhanceSecondOptionResultHandler(this, Looper.getMainLooper()));

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ", String.valueOf(error.getMessage()));

        // Same naming rule as the other backup events: singleMulti and selectedFunctionEvent are
        // joined directly, then _history_screen or _screen is added.
        if (secondOption.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(secondOption.resultActivity.activity).sendEvent("backup_fail_from_"
                    + secondOption.resultActivity.singleMulti + secondOption.resultActivity.selectedFunctionEvent
                    + "_history_screen");
        } else {
            FirebaseLogEvents.getInstance(secondOption.resultActivity.activity).sendEvent("backup_fail_from_"
                    + secondOption.resultActivity.singleMulti + secondOption.resultActivity.selectedFunctionEvent
                    + "_screen");
        }

        AdsUtility.hideProgressDialog();
    }
}
