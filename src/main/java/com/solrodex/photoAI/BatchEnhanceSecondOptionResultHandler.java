/*
 * Handles the reply to the second backup request for one image in a batch run by
 * MultipleImageAdapter; BatchEnhanceSecondOptionUploadHandler posts that request after the upload
 * succeeds. Each callback reaches the adapter through this$2.this$1.this$0 and works on its shared
 * bitmaps, failedlist, count and list, where count is the index of the image being processed. A
 * failure appends a null slot, records the index as failed and advances count. If images remain,
 * it also schedules a runnable one second later. A success has Glide load the returned image URL
 * into a target chosen by the adapter's type. Both outcomes log an analytics event keyed by that
 * type.
 */
package com.solrodex.photoAI;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.ImageRestore;
import com.solrodex.photoAI.ads.ImageUpscale;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class BatchEnhanceSecondOptionResultHandler extends AsyncHttpResponseHandler {
   /**
    * Both this fields hold the same upload handler, and the callbacks here reach the adapter only
    * through this$2.
    */
   public final BatchEnhanceSecondOptionUploadHandler this$2;
   public final BatchEnhanceSecondOptionUploadHandler handler;

   /**
    * The looper given to super decides which thread runs the callbacks, and the upload handler
    * passes the main looper.
    */
   public BatchEnhanceSecondOptionResultHandler(BatchEnhanceSecondOptionUploadHandler uploadHandler, Looper looper) {
      super(looper);
      this.this$2 = uploadHandler;
      this.handler = uploadHandler;
   }

   public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      // After cancellation the failure is dropped entirely: no null slot, no change to count and
      // nothing scheduled.
      if (this.this$2.this$1.this$0.isCancelled) {
         return;
      }
      Log.e("Response Final: ", String.valueOf(error.getMessage()));
      MultipleImageAdapter adapter = this.this$2.this$1.this$0;
      // The null entry keeps bitmaps aligned by index with list, so the failed image still holds
      // its position when listeners are told.
      adapter.bitmaps.add(null);
      MultipleImageAdapter current = this.this$2.this$1.this$0;
      current.onBitmapListChange.onChange(current.bitmaps);
      current = this.this$2.this$1.this$0;
      // The index is recorded before count moves on. For example, with count 2, failedlist gains 2
      // and count becomes 3.
      current.failedlist.add(current.count);
      current = this.this$2.this$1.this$0;
      ++current.count;
      int nextIndex = current.count;
      current = this.this$2.this$1.this$0;
      // The next step is scheduled only while count still indexes into list. With 3 images and
      // count now 3, nothing more is posted through the adapter's handler.
      if (nextIndex < current.list.size()) {
         MultipleImageAdapter owner = this.this$2.this$1.this$0;
         StringBuilder message = new StringBuilder();
         message.append("onSuccess4: ");
         message.append(owner.count);
         message.append("==");
         message.append(owner.list.size());
         Log.e("TAG", message.toString());
         owner.handler.postDelayed(new BatchEnhanceSecondOptionResultRunnable(this, 0), 1000L);
      }

      // Only the four named types log an event, and any other type logs nothing.
      if (this.this$2.this$1.this$0.type.equals(Constant.EnhancePhoto)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_enhance");
      } else if (this.this$2.this$1.this$0.type.equals(Constant.DenoiseImage)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_denoising");
      } else if (this.this$2.this$1.this$0.type.equals(Constant.RetouchImage)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_face_retouch");
      } else if (this.this$2.this$1.this$0.type.equals(Constant.PhotoRepair)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_fail_from_multiple_photo_selection_view_screen_from_photo_restore");
      }

      (new Handler()).postDelayed(new BatchEnhanceSecondOptionResultRunnable(this, 1), 1000L);
   }

   public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      if (this.this$2.this$1.this$0.type.equals(Constant.EnhancePhoto)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_success_from_multiple_photo_selection_view_screen_from_enhance");
      } else if (this.this$2.this$1.this$0.type.equals(Constant.DenoiseImage)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_success_from_multiple_photo_selection_view_screen_from_denoising");
      } else if (this.this$2.this$1.this$0.type.equals(Constant.RetouchImage)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_success_from_multiple_photo_selection_view_screen_from_face_retouch");
      } else if (this.this$2.this$1.this$0.type.equals(Constant.PhotoRepair)) {
         FirebaseLogEvents.getInstance(this.this$2.this$1.this$0.context).setEvent("backup_success_from_multiple_photo_selection_view_screen_from_photo_restore");
      }

      // Restore results come back as a restored image, all other types as an upscaled image
      if (!this.this$2.this$1.this$0.type.equals(Constant.EnhancePhoto) && !this.this$2.this$1.this$0.type.equals(Constant.DenoiseImage) && !this.this$2.this$1.this$0.type.equals(Constant.RetouchImage)) {
         // Reached for any type except the three upscale types. Only PhotoRepair loads a result
         // here, so other types end this success with no bitmap and no change to count.
         if (this.this$2.this$1.this$0.type.equals(Constant.PhotoRepair)) {
            // The body is read as UTF-8 JSON, and restored_image is appended to Backup_base_url to
            // form the URL Glide fetches.
            ImageRestore restore = new Gson().fromJson(new String(responseBody, StandardCharsets.UTF_8), ImageRestore.class);
            Glide.with(this.this$2.this$1.this$0.context).asBitmap().load(Constant.Backup_base_url + restore.restored_image).into(new BatchRestoredImageTarget(this));
         }
      } else {
         // The upscale types read upscaled_image the same way and load it through a separate
         // bitmap target.
         ImageUpscale upscale = new Gson().fromJson(new String(responseBody, StandardCharsets.UTF_8), ImageUpscale.class);
         Glide.with(this.this$2.this$1.this$0.context).asBitmap().load(Constant.Backup_base_url + upscale.upscaled_image).into(new BatchUpscaledImageTarget(this));
      }

   }
}
