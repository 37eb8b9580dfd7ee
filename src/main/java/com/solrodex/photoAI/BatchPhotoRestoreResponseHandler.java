/*
 * Handles the primary photo-restore service's reply for one image of a batch run by
 * MultipleImageAdapter. A success takes the single output image, strips a png or jpeg data-URL
 * prefix and decodes it into a Bitmap. It then appends the bitmap, saves it under the current list
 * entry's name and advances count. After that it updates the activity's button and, one second
 * later, starts PhotoRestore on the next list entry if any remain. A failure logs an event and
 * hands the same path to EnhanceSecondOption instead of recording the image as failed here.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.RestoreResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class BatchPhotoRestoreResponseHandler extends AsyncHttpResponseHandler {
   /**
    * Holds the running PhotoRestore, whose path is reused on failure and whose this$0 is the
    * adapter.
    */
   public final MultipleImageAdapter.PhotoRestore this$1;

   public BatchPhotoRestoreResponseHandler(MultipleImageAdapter.PhotoRestore restore, Looper looper) {
      super(looper);
      this.this$1 = restore;
   }

   public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      // Fall back to the backup service for this image
      FirebaseLogEvents.getInstance(this.this$1.this$0.context).setEvent("backup_call_from_multiple_photo_selection_view_screen_from_photo_restore");
      // count stays unchanged, so the backup path works on the same image index.
      this.this$1.this$0.new EnhanceSecondOption(this.this$1.path).execute(new Void[0]);
   }

   public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      if (!this.this$1.this$0.isCancelled) {
         String json = new String(responseBody, StandardCharsets.UTF_8);
         // The reply holds a single output image, read through getOutputImage().getImage().
         String image = new Gson().fromJson(json, RestoreResponse.class).getOutputImage().getImage();

         // Only a prefix at the very start is removed, and a string without either prefix is
         // decoded as it is.
         if (image.startsWith("data:image/png;base64,")) {
            image = image.replace("data:image/png;base64,", "");
         } else if (image.startsWith("data:image/jpeg;base64,")) {
            image = image.replace("data:image/jpeg;base64,", "");
         }

         byte[] imageBytes = Base64.decode(image, Base64.DEFAULT);
         Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
         this.this$1.this$0.bitmaps.add(bitmap);
         MultipleImageAdapter adapter = this.this$1.this$0;
         adapter.onBitmapListChange.onChange(adapter.bitmaps);
         adapter = this.this$1.this$0;
         // saveFile gets count before the increment, so its index and name match the bitmap just
         // appended.
         adapter.saveFile(adapter.count, this.this$1.this$0.context, this.this$1.this$0.list.get(this.this$1.this$0.count).name, this.this$1.this$0.type);
         adapter = this.this$1.this$0;
         ++adapter.count;
         ((MultipleImageActivity)this.this$1.this$0.context).updateButton(this.this$1.this$0.count - this.this$1.this$0.failedlist.size(), this.this$1.this$0.list.size());
         adapter = this.this$1.this$0;
         // With 3 images and count now 3, chaining stops and only the refresh below runs.
         if (adapter.count < adapter.list.size()) {
            this.this$1.this$0.handler.postDelayed(new Runnable() {
               public void run() {
                  // The next entry is read by count when the runnable fires.
                  BatchPhotoRestoreResponseHandler.this.this$1.this$0.new PhotoRestore(BatchPhotoRestoreResponseHandler.this.this$1.this$0.list.get(BatchPhotoRestoreResponseHandler.this.this$1.this$0.count).name).execute(new Void[0]);
               }
            }, 1000L);
         }

         (new Handler()).postDelayed(new Runnable() {
            public void run() {
               // Refreshes the adapter one second after the restored image is stored.
               BatchPhotoRestoreResponseHandler.this.this$1.this$0.notifyDataSetChanged();
            }
         }, 1000L);
      }

   }
}
