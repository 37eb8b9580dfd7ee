/*
 * Handles the response of the primary background-removal request for the current image. On success
 * it decodes a Base64 image from the output field of the JSON reply and uses it as an alpha mask
 * over the original file, giving a cut-out bitmap. It adds that bitmap to adapter.bitmaps, saves
 * it, advances count and queues the next image. On failure it adds nothing and sends the same path
 * to RemoveBgBackup, whose handler records the outcome and moves the batch on.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.RemoveBgResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.nio.charset.StandardCharsets;

class RemoveBgEnhanceHandler extends AsyncHttpResponseHandler {
    /**
     * The task that sent the request; its path and its adapter's shared batch state are read here.
     */
    final MultipleImageAdapter.RemoveBgEnhance enhance;
    /**
     * The local source image, decoded again on success to be combined with the mask.
     */
    final File originalImageFile;

    public RemoveBgEnhanceHandler(MultipleImageAdapter.RemoveBgEnhance enhance, Looper looper, File file) {
        super(looper);
        this.enhance = enhance;
        this.originalImageFile = file;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // This failure path does not check isCancelled; the backup handler makes that check.
        Log.e("Response Final: ", String.valueOf(error.getMessage()));
        MultipleImageAdapter.RemoveBgEnhance removeBgEnhance = this.enhance;
        FirebaseLogEvents.getInstance(removeBgEnhance.adapter.context);
        FirebaseLogEvents.setEvent("backup_call_from_multiple_photo_selection_view_screen_from_remove_bg");
        // This is the fallback for the same image. count has not moved, so the backup's result
        // lands at the same index.
        removeBgEnhance.adapter.new RemoveBgBackup(removeBgEnhance.path).execute(new Void[0]);
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        MultipleImageAdapter.RemoveBgEnhance removeBgEnhance = this.enhance;
        // If the batch was cancelled, the response is dropped and the chain of requests ends.
        if (removeBgEnhance.adapter.isCancelled) {
            return;
        }
        // Strips either data-URI prefix so only the Base64 payload is decoded.
        byte[] mask = Base64.decode(new Gson().fromJson(new String(responseBody, StandardCharsets.UTF_8), RemoveBgResponse.class).output.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
        Bitmap original = BitmapFactory.decodeFile(this.originalImageFile.getAbsolutePath());
        // ARGB_8888 carries an alpha channel, which the transparent areas need, and the result has
        // the size of the original.
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Canvas canvas2 = new Canvas();
        // The returned image is used as a mask: DST_IN keeps only the original's pixels it covers
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The original is drawn first as the destination and the mask second as the source.
        // Swapping the order would keep the mask's pixels instead of the photo's.
        canvas.drawBitmap(original, 0.0f, 0.0f, null);
        // DST_IN scales each destination pixel by the mask's alpha at that point. Alpha 0 clears
        // the pixel, 255 keeps it, and 128 leaves it about half opaque.
        canvas.drawBitmap(BitmapFactory.decodeByteArray(mask, 0, mask.length), 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        canvas2.drawBitmap(result, 0.0f, 0.0f, new Paint());
        MultipleImageAdapter multipleImageAdapter = removeBgEnhance.adapter;
        multipleImageAdapter.bitmaps.add(result);
        multipleImageAdapter.onBitmapListChange.onChange(multipleImageAdapter.bitmaps);
        // count is read before the increment, so the bitmap just added is the one saved.
        multipleImageAdapter.saveFile(multipleImageAdapter.count, multipleImageAdapter.context, multipleImageAdapter.list.get(multipleImageAdapter.count).name, multipleImageAdapter.type);
        int nextCount = multipleImageAdapter.count + 1;
        // The progress shown is count minus failures. For example, 4 images done with 1 failure
        // shows 3 out of list.size().
        multipleImageAdapter.count = nextCount;
        ((MultipleImageActivity) multipleImageAdapter.context).updateButton(nextCount - multipleImageAdapter.failedlist.size(), multipleImageAdapter.list.size());
        // The next request is queued only while images remain, so the last image ends the chain.
        if (multipleImageAdapter.count < multipleImageAdapter.list.size()) {
            multipleImageAdapter.handler.postDelayed(new RemoveBgEnhanceHandlerRunnable(this, 0), 1000L);
        }
        // The refresh is posted for every result, including the last one, so the final bitmap
        // appears.
        new Handler().postDelayed(new RemoveBgEnhanceHandlerRunnable(this, 1), 1000L);
    }
}
