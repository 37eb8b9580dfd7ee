/*
 * Takes the server's answer to one denoising request in a batch that walks the adapter's image
 * list. On success it decodes the first output image from base64, adds the bitmap to the adapter's
 * bitmaps and saves it under the list entry at the adapter's count. It then increments count and,
 * one second later, starts denoising the next entry while entries remain. On failure it logs an
 * analytics event and hands the same path to the adapter's EnhanceSecondOption task. The adapter's
 * count is the cursor shared by every step: each success moves it on by one entry.
 */
package com.solrodex.photoAI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.EnhanceResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

class BatchDenoisingResponseHandler extends AsyncHttpResponseHandler {
    public final MultipleImageAdapter.Denoising denoising;

    /**
     * The looper given to super decides which thread runs onSuccess and onFailure.
     */
    public BatchDenoisingResponseHandler(MultipleImageAdapter.Denoising denoising, Looper looper) {
        super(looper);
        this.denoising = denoising;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // Count is not advanced on this path, so the fallback task still works on the same entry.
        FirebaseLogEvents.getInstance(this.denoising.adapter.context).setEvent("backup_call_from_multiple_photo_selection_view_screen_from_denoising");
        this.denoising.adapter.new EnhanceSecondOption(this.denoising.path).execute(new Void[0]);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Once the batch is cancelled, the response is dropped: nothing is added or saved and no
        // further request is scheduled, so the chain stops here.
        if (!this.denoising.adapter.isCancelled) {
            Gson gson = new Gson();
            EnhanceResponse modelList = gson.fromJson(new String(responseBody, StandardCharsets.UTF_8), EnhanceResponse.class);
            String pureBase64Encoded = modelList.getOutputImages().get(0);
            // Only a PNG or JPEG data-URI prefix is stripped, so the decoder gets the raw base64
            // payload; a string without either prefix passes through unchanged.
            String pureBase64 = pureBase64Encoded.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "");
            Log.e("TAG", "pureBase64Encoded:" + pureBase64);
            byte[] decodedString = Base64.decode(pureBase64, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            MultipleImageAdapter adapter = this.denoising.adapter;
            adapter.bitmaps.add(decodedByte);
            adapter.onBitmapListChange.onChange(adapter.bitmaps);
            Activity activity = adapter.context;
            // Position is read before the increment, so the bitmap is saved under the entry just
            // processed: with count 2 it is saved for list.get(2), and count becomes 3.
            int position = adapter.count;
            adapter.saveFile(position, activity, adapter.list.get(position).name, adapter.type);
            adapter.count++;
            ((MultipleImageActivity) adapter.context).updateButton(adapter.count - adapter.failedlist.size(), adapter.list.size());
            // With 5 entries, no request is scheduled once count reaches 5.
            if (adapter.count < adapter.list.size()) {
                adapter.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        BatchDenoisingResponseHandler.this.startNextDenoising();
                    }
                }, 1000);
            }
            // The refresh is posted whether or not more entries remain, on a Handler bound to the
            // calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    BatchDenoisingResponseHandler.this.refreshList();
                }
            }, 1000);
        }
    }

    /**
     * Count is read when the posted runnable runs, after the increment, so this picks the next
     * entry's name.
     */
    public void startNextDenoising() {
        this.denoising.adapter.new Denoising(this.denoising.adapter.list.get(this.denoising.adapter.count).name).execute(new Void[0]);
    }

    public void refreshList() {
        this.denoising.adapter.notifyDataSetChanged();
    }
}
