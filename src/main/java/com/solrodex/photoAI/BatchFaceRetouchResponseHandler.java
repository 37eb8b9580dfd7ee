/*
 * Handles the primary face-retouch service's reply for one image in a batch run by
 * MultipleImageAdapter. A success decodes the first base64 output image into a Bitmap, appends it
 * to bitmaps and saves it. It then advances count, updates the activity's button with the success
 * count and, one second later, starts FaceRetouch on the next list entry if any remain. A failure
 * does no bookkeeping here: it logs an event and hands the same path to EnhanceSecondOption.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.EnhanceResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class BatchFaceRetouchResponseHandler extends AsyncHttpResponseHandler {
   /**
    * Holds the running FaceRetouch, whose path is reused on failure and whose this$0 is the
    * adapter.
    */
   public final MultipleImageAdapter.FaceRetouch this$1;

   public BatchFaceRetouchResponseHandler(MultipleImageAdapter.FaceRetouch retouch, Looper looper) {
      super(looper);
      this.this$1 = retouch;
   }

   public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      // Fall back to the backup service for this image
      FirebaseLogEvents.getInstance(this.this$1.this$0.context).setEvent("backup_call_from_multiple_photo_selection_view_screen_from_face_retouch");
      // count is not advanced here, so the backup path works on the same index.
      this.this$1.this$0.new EnhanceSecondOption(this.this$1.path).execute(new Void[0]);
   }

   public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      if (!this.this$1.this$0.isCancelled) {
         // Only the first output image is used, and a png or jpeg data-URL prefix is stripped
         // before Base64 decoding.
         byte[] imageBytes = Base64.decode(new Gson().fromJson(new String(responseBody, StandardCharsets.UTF_8), EnhanceResponse.class).getOutputImages().get(0).replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
         Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
         this.this$1.this$0.bitmaps.add(bitmap);
         this.this$1.this$0.onBitmapListChange.onChange(this.this$1.this$0.bitmaps);
         MultipleImageAdapter adapter = this.this$1.this$0;
         // saveFile runs before the increment, so its index matches the bitmap just added and the
         // list entry whose name is used.
         adapter.saveFile(adapter.count, this.this$1.this$0.context, this.this$1.this$0.list.get(this.this$1.this$0.count).name, this.this$1.this$0.type);
         adapter = this.this$1.this$0;
         ++adapter.count;
         ((MultipleImageActivity)this.this$1.this$0.context).updateButton(this.this$1.this$0.count - this.this$1.this$0.failedlist.size(), this.this$1.this$0.list.size());
         // Stops chaining once count reaches the list size. For example, with 4 images and count
         // now 4, no next task is started.
         if (this.this$1.this$0.count < this.this$1.this$0.list.size()) {
            this.this$1.this$0.handler.postDelayed(new Runnable() {
               public void run() {
                  // count is read when the runnable fires, not when it is posted.
                  BatchFaceRetouchResponseHandler.this.this$1.this$0.new FaceRetouch(BatchFaceRetouchResponseHandler.this.this$1.this$0.list.get(BatchFaceRetouchResponseHandler.this.this$1.this$0.count).name).execute(new Void[0]);
               }
            }, 1000L);
         }

         (new Handler()).postDelayed(new Runnable() {
            public void run() {
               // The adapter is refreshed one second after the result is stored.
               BatchFaceRetouchResponseHandler.this.this$1.this$0.notifyDataSetChanged();
            }
         }, 1000L);
      }

   }
}
