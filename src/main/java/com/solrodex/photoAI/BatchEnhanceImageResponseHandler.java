/*
 * Takes the server's answer to one enhance request in a batch over the adapter's image list. It
 * decodes the first output image from base64 and scans it for transparent pixels, falling back to
 * the original file if any are found. It adds the chosen bitmap to the adapter's bitmaps and saves
 * it under the entry at the adapter's count. It then increments count and, after one second,
 * starts enhancing the next entry while entries remain. On failure it logs an event and passes the
 * path to EnhanceSecondOption without moving count.
 */
package com.solrodex.photoAI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.EnhanceResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.nio.charset.StandardCharsets;

class BatchEnhanceImageResponseHandler extends AsyncHttpResponseHandler {
    public final MultipleImageAdapter.EnhanceImage image;
    /**
     * The original image on disk, decoded in place of a result that fails the transparency check.
     */
    public final File file;

    public BatchEnhanceImageResponseHandler(MultipleImageAdapter.EnhanceImage enhanceImage, Looper looper, File file) {
        super(looper);
        this.image = enhanceImage;
        this.file = file;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        Log.e("Response Final: ", String.valueOf(e.getMessage()));
        FirebaseLogEvents.getInstance(this.image.adapter.context).setEvent("backup_call_from_multiple_photo_selection_view_screen_from_enhance");
        this.image.adapter.new EnhanceSecondOption(this.image.path).execute(new Void[0]);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!this.image.adapter.isCancelled) {
            Gson gson = new Gson();
            EnhanceResponse modelList = gson.fromJson(new String(responseBody, StandardCharsets.UTF_8), EnhanceResponse.class);
            String pureBase64Encoded = modelList.getOutputImages().get(0);
            // Only PNG or JPEG data-URI prefixes are removed; any other string reaches the decoder
            // unchanged.
            String pureBase64 = pureBase64Encoded.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "");
            Log.e("TAG", "pureBase64Encoded:" + pureBase64);
            byte[] decodedString = Base64.decode(pureBase64, Base64.DEFAULT);
            Bitmap enhancedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // A result with any transparent pixel is replaced by the original file.
            boolean itsEmpty = false;
            // The scan does not stop at the first match, so it always visits width times height
            // pixels, for example 4,000,000 calls to getPixel for a 2000 by 2000 result.
            for (int i = 0; i < enhancedImage.getWidth(); i++) {
                for (int j = 0; j < enhancedImage.getHeight(); j++) {
                    if (Color.alpha(enhancedImage.getPixel(i, j)) == 0) {
                        itsEmpty = true;
                    }
                }
            }
            if (itsEmpty) {
                // Even when the original replaces the result, count still advances below, so the
                // batch carries on as if the entry were enhanced.
                enhancedImage = BitmapFactory.decodeFile(this.file.getAbsolutePath());
            }
            MultipleImageAdapter adapter = this.image.adapter;
            adapter.bitmaps.add(enhancedImage);
            adapter.onBitmapListChange.onChange(adapter.bitmaps);
            Activity activity = adapter.context;
            // Position is taken before the increment: with count 0 the file is saved for
            // list.get(0) and count becomes 1.
            int position = adapter.count;
            adapter.saveFile(position, activity, adapter.list.get(position).name, adapter.type);
            adapter.count++;
            ((MultipleImageActivity) adapter.context).updateButton(adapter.count - adapter.failedlist.size(), adapter.list.size());
            // No further request is posted once count equals the list size.
            if (adapter.count < adapter.list.size()) {
                Log.e("TAG", "onSuccess2: " + adapter.count + "==" + adapter.list.size());
                adapter.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        BatchEnhanceImageResponseHandler.this.startNextEnhance();
                    }
                }, 1000);
            }
            // The refresh is posted on a Handler bound to the current thread's looper, whether or
            // not the batch has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    BatchEnhanceImageResponseHandler.this.refreshList();
                }
            }, 1000);
        }
    }

    public void startNextEnhance() {
        // Count is read after the increment, so this names the next entry.
        this.image.adapter.new EnhanceImage(this.image.adapter.list.get(this.image.adapter.count).name).execute(new Void[0]);
    }

    public void refreshList() {
        this.image.adapter.notifyDataSetChanged();
    }
}
