/*
 * Handles the reply to uploading one batch image to the backup service. On success it rebuilds the
 * stored image's metadata as a JSON body and posts it to the upscale or the restore backup
 * endpoint, and BatchEnhanceSecondOptionResultHandler handles that reply on the main looper. On
 * failure it does the same bookkeeping as the later stage: it appends a null bitmap, adds the
 * current count to failedlist and advances count. It also schedules a delayed runnable while
 * images remain and logs an analytics event by type. All state lives on the adapter reached
 * through this$1.this$0, and its isCancelled flag stops both paths.
 */
package com.solrodex.photoAI;

import android.os.Handler;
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

/**
 * First stage of the backup flow: handles the upload response and, on success, posts the
 * processing request whose result BatchEnhanceSecondOptionResultHandler handles.
 */
class BatchEnhanceSecondOptionUploadHandler extends AsyncHttpResponseHandler {
   /**
    * Both fields hold the same option. The result handler later reaches the adapter through this$1
    * as this$2.this$1.this$0.
    */
   public final MultipleImageAdapter.EnhanceSecondOption this$1;
   public final MultipleImageAdapter.EnhanceSecondOption option;

   /**
    * The looper given to super picks the callback thread for this upload reply.
    */
   public BatchEnhanceSecondOptionUploadHandler(MultipleImageAdapter.EnhanceSecondOption option, Looper looper) {
      super(looper);
      this.this$1 = option;
      this.option = option;
   }

   public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      // A cancelled batch ignores the failure, leaving bitmaps, failedlist and count untouched.
      if (this.this$1.this$0.isCancelled) {
         return;
      }
      Log.e("Response Final: ", String.valueOf(error.getMessage()));
      MultipleImageAdapter adapter = this.this$1.this$0;
      // A null slot stands in for the failed image so that bitmaps keeps one entry per processed
      // list index.
      adapter.bitmaps.add(null);
      MultipleImageAdapter current = this.this$1.this$0;
      current.onBitmapListChange.onChange(current.bitmaps);
      current = this.this$1.this$0;
      // The current index is stored before the increment. With count 0, failedlist gains 0 and the
      // next image index becomes 1.
      current.failedlist.add(current.count);
      current = this.this$1.this$0;
      ++current.count;
      int nextIndex = current.count;
      current = this.this$1.this$0;
      if (nextIndex < current.list.size()) {
         MultipleImageAdapter owner = this.this$1.this$0;
         StringBuilder message = new StringBuilder();
         message.append("onSuccess4: ");
         message.append(owner.count);
         message.append("==");
         message.append(owner.list.size());
         Log.e("TAG", message.toString());
         // The runnable is posted one second later on the adapter's own handler, and only while
         // count is still below list.size().
         owner.handler.postDelayed(new BatchEnhanceSecondOptionUploadRunnable(this, 0), 1000L);
      }

      if (this.this$1.this$0.type.equals(Constant.EnhancePhoto)) {
         FirebaseLogEvents.getInstance(this.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_enhance");
      } else if (this.this$1.this$0.type.equals(Constant.DenoiseImage)) {
         FirebaseLogEvents.getInstance(this.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_denoising");
      } else if (this.this$1.this$0.type.equals(Constant.RetouchImage)) {
         FirebaseLogEvents.getInstance(this.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_face_retouch");
      } else if (this.this$1.this$0.type.equals(Constant.PhotoRepair)) {
         FirebaseLogEvents.getInstance(this.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_photo_restore");
      }

      (new Handler()).postDelayed(new BatchEnhanceSecondOptionUploadRunnable(this, 1), 1000L);
   }

   public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      if (!this.this$1.this$0.isCancelled) {
         // The body is parsed as UTF-8 JSON into EnhanceBackupUploadModel, and its image metadata
         // feeds both the URL and the request body.
         EnhanceBackupUploadModel model = new Gson().fromJson(new String(responseBody, StandardCharsets.UTF_8), EnhanceBackupUploadModel.class);
         // Backslashes are removed before the base URL is prefixed, so a path such as "a\/b.jpg"
         // becomes "a/b.jpg".
         String imageUrl = Constant.Backup_base_url + model.image.url.replace("\\", "");
         // The new client is stored on the adapter and replaces any earlier one, and the post
         // below goes through adapter.client.
         this.this$1.this$0.client = new AsyncHttpClient();
         this.this$1.this$0.client.setTimeout(9999999);
         // The body takes the shape {"image": {url, name, original_name, folder_name, extname}}.
         JSONObject body = new JSONObject();

         try {
            JSONObject image = new JSONObject();
            image.put("url", imageUrl);
            image.put("name", model.image.name);
            image.put("original_name", model.image.original_name);
            image.put("folder_name", model.image.folder_name);
            image.put("extname", model.image.extname);
            // params is reset to a fresh RequestParams, while the request below sends entity
            // rather than params.
            this.this$1.this$0.params = new RequestParams();
            body.put("image", image);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         StringEntity entity;
         try {
            // An encoding failure is rethrown as a RuntimeException and leaves onSuccess without
            // posting anything.
            entity = new StringEntity(body.toString());
         } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
         }

         // Photo repair uses the restore backup endpoint, everything else the upscale one
         String url = Constant.Upscale_backup_url;
         // The upscale URL stays for the three named types and for any unlisted type, and only
         // PhotoRepair switches to the restore URL.
         if (!this.this$1.this$0.type.equals(Constant.EnhancePhoto) && !this.this$1.this$0.type.equals(Constant.DenoiseImage) && !this.this$1.this$0.type.equals(Constant.RetouchImage)) {
            if (this.this$1.this$0.type.equals(Constant.PhotoRepair)) {
               url = Constant.Restore_backup_url;
            }
         }

         // The JSON entity is posted with content type application/json using the adapter's
         // context.
         MultipleImageAdapter adapter = this.this$1.this$0;
         // Passing the main looper makes the result handler run on the UI thread.
         adapter.client.post(adapter.context, url, entity, "application/json", new BatchEnhanceSecondOptionResultHandler(this, Looper.getMainLooper()));
      }

   }
}
