/*
 * Handles the pencil-sketch service's reply for one image of a batch run by MultipleImageAdapter,
 * then chains the next image. The reply JSON carries a status and a base64 image. A status of "ok"
 * decodes the image, appends it to bitmaps, saves it, advances count, updates the activity's
 * button and, one second later, starts PencilSketch on the next list entry. A failed request, or a
 * reply with any other status, takes onFailure: it appends a null slot, records the index in
 * failedlist, advances count and still starts the next image. Both paths refresh the adapter after
 * one second, and they stop when the adapter's isCancelled is set.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.SketchImgResponse;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class BatchPencilSketchResponseHandler extends AsyncHttpResponseHandler {
   /**
    * Holds the running PencilSketch, whose this$0 is the adapter that all callbacks update.
    */
   public final MultipleImageAdapter.PencilSketch this$1;

   public BatchPencilSketchResponseHandler(MultipleImageAdapter.PencilSketch sketch, Looper looper) {
      super(looper);
      this.this$1 = sketch;
   }

   public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      // After cancellation nothing is recorded and no further image is started.
      if (this.this$1.this$0.isCancelled) {
         return;
      }
      Log.e("Response Final: ", String.valueOf(error.getMessage()));
      MultipleImageAdapter adapter = this.this$1.this$0;
      // The null entry keeps bitmaps aligned by index with list for the failed image.
      adapter.bitmaps.add(null);
      MultipleImageAdapter current = this.this$1.this$0;
      current.onBitmapListChange.onChange(current.bitmaps);
      current = this.this$1.this$0;
      // The index is stored before the increment. With count 1, failedlist gains 1 and count
      // becomes 2.
      current.failedlist.add(current.count);
      current = this.this$1.this$0;
      ++current.count;
      // The next image is started only while count is still below the list size.
      if (current.count < this.this$1.this$0.list.size()) {
         this.this$1.this$0.handler.postDelayed(new Runnable() {
            public void run() {
               // Looks up the list entry by count as it stands when the runnable runs.
               BatchPencilSketchResponseHandler.this.this$1.this$0.new PencilSketch(BatchPencilSketchResponseHandler.this.this$1.this$0.list.get(BatchPencilSketchResponseHandler.this.this$1.this$0.count).name).execute(new Void[0]);
            }
         }, 1000L);
      }

      (new Handler()).postDelayed(new Runnable() {
         public void run() {
            // Refreshes the adapter one second after the failure is recorded.
            BatchPencilSketchResponseHandler.this.this$1.this$0.notifyDataSetChanged();
         }
      }, 1000L);
   }

   public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      // The body is read as UTF-8 JSON into SketchImgResponse, whose status and response fields
      // drive the branches below.
      SketchImgResponse response = new Gson().fromJson(new String(responseBody, StandardCharsets.UTF_8), SketchImgResponse.class);
      if (!this.this$1.this$0.isCancelled) {
         // A status other than "ok" counts as a failed image, as a failed request does.
         if (response.getStatus().equals("ok")) {
            // A png or jpeg data-URL prefix is stripped before the Base64 decode.
            byte[] imageBytes = Base64.decode(response.getResponse().replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            this.this$1.this$0.bitmaps.add(bitmap);
            MultipleImageAdapter adapter = this.this$1.this$0;
            adapter.onBitmapListChange.onChange(adapter.bitmaps);
            adapter = this.this$1.this$0;
            // saveFile uses count before the increment, matching the bitmap just appended and the
            // list entry's name.
            adapter.saveFile(adapter.count, this.this$1.this$0.context, this$1.this$0.list.get(this$1.this$0.count).name, this$1.this$0.type);
            adapter = this.this$1.this$0;
            ++adapter.count;
            ((MultipleImageActivity)adapter.context).updateButton(this.this$1.this$0.count - this.this$1.this$0.failedlist.size(), this.this$1.this$0.list.size());
            adapter = this.this$1.this$0;
            // With 5 images and count now 5, no further PencilSketch is started.
            if (adapter.count < adapter.list.size()) {
               this.this$1.this$0.handler.postDelayed(new Runnable() {
                  public void run() {
                     // The next entry is chosen by count at the time the runnable fires.
                     BatchPencilSketchResponseHandler.this.this$1.this$0.new PencilSketch(BatchPencilSketchResponseHandler.this.this$1.this$0.list.get(BatchPencilSketchResponseHandler.this.this$1.this$0.count).name).execute(new Void[0]);
                  }
               }, 1000L);
            }

            (new Handler()).postDelayed(new Runnable() {
               public void run() {
                  // Refreshes the adapter one second after the result is stored.
                  BatchPencilSketchResponseHandler.this.this$1.this$0.notifyDataSetChanged();
               }
            }, 1000L);
         } else {
            // The same status code and body are passed on, and the status is wrapped in an
            // IOException so that the log reads, for example, "status error".
            this.onFailure(statusCode, headers, responseBody, new IOException("status " + response.getStatus()));
         }
      }

   }
}
