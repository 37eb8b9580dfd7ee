/*
 * Handles the primary enhance server's reply. On success, it decodes the first output image from a
 * base64 data URL and checks every pixel for full transparency. Only if none is transparent does
 * the decoded image replace the shared Constant.newBitmap. The compare view then shows the before
 * and after pair, the Enhance tool is set checked, and the progress dialog closes. On failure, it
 * logs a backup_call event and starts EnhanceSecondOption, which continues through the backup
 * upload chain.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.EnhanceResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

class ResultEnhanceImageResponseHandler extends AsyncHttpResponseHandler {
    public final ResultActivity.EnhanceImage enhanceImage;

    public ResultEnhanceImageResponseHandler(ResultActivity.EnhanceImage enhanceImage, Looper mainLooper) {
        super(mainLooper);
        this.enhanceImage = enhanceImage;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String str = new String(responseBody, StandardCharsets.UTF_8);
        Gson gson = new Gson();

        EnhanceResponse response = gson.fromJson(str, EnhanceResponse.class);

        // Only the first output image is used. The PNG or JPEG data URL prefix is removed so that
        // only base64 remains, e.g. data:image/png;base64,XYZ becomes XYZ.
        String encodingString = (response.getOutputImages().get(0)).replace("data:image/png;base64,", "");
        encodingString = encodingString.replace("data:image/jpeg;base64,", "");
        byte[] imageBytes = Base64.decode(encodingString, Base64.DEFAULT);

        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        // A fully transparent pixel means the result is unusable; keep the previous bitmap then
        boolean isFound = false;
        // The scan covers width times height pixels, so a 512x512 image costs 262,144 getPixel
        // calls. isFound stays true once any pixel has alpha 0.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) {
                    isFound = true;
                }
            }
        }

        if (isFound) {
            // With a transparent pixel, afterBitmaps is pointed at the existing newBitmap, so the
            // view keeps the previous result.
            Constant.afterBitmaps = Constant.newBitmap;
        } else {
            // The bytes are decoded again to give newBitmap its own Bitmap, and afterBitmaps then
            // refers to that same object.
            Constant.newBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            Constant.afterBitmaps = Constant.newBitmap;
        }

        // With a pos extra, the before image is reloaded from the beforepath extra, requested at
        // 512 by 512, and shown once Glide delivers it. Otherwise the cached beforeBitmaps and
        // afterBitmaps are shown at once.
        if (enhanceImage.resultActivity.getIntent().hasExtra("pos")) {
            String selectedPath = enhanceImage.resultActivity.getIntent().getStringExtra("beforepath");
            Glide.with(enhanceImage.resultActivity.getApplicationContext())
                    .asBitmap()
                    .apply(new RequestOptions().override(512, 512))
                    .load(selectedPath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // newBitmap is read when the load completes, after it was set above.
                            enhanceImage.resultActivity.compareview.loadImageCustom(resource, Constant.newBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        } else {
            enhanceImage.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }

        // Only the first tool named "Enhance" is set checked. Delete is hidden when the screen
        // came with an imgpath extra.
        for (ToolModel model : enhanceImage.resultActivity.toolList) {
            if (Objects.equals(model.getName(), "Enhance")) {
                model.setCheck(true);
                enhanceImage.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                if (enhanceImage.resultActivity.getIntent().hasExtra("imgpath")) {
                    enhanceImage.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                enhanceImage.resultActivity.adapter.notifyDataSetChanged();
                break;
            }
        }
        AdsUtility.hideProgressDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ", String.valueOf(error.getMessage()));

        // The event name joins singleMulti and selectedFunctionEvent with no separator, and ends
        // with _history_screen or _screen depending on isFromHistory.
        if (enhanceImage.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(enhanceImage.resultActivity.activity).sendEvent("backup_call_from_"
                    + enhanceImage.resultActivity.singleMulti + enhanceImage.resultActivity.selectedFunctionEvent + "_history_screen");
        } else {
            FirebaseLogEvents.getInstance(enhanceImage.resultActivity.activity).sendEvent("backup_call_from_"
                    + enhanceImage.resultActivity.singleMulti + enhanceImage.resultActivity.selectedFunctionEvent + "_screen");
        }
        // The progress dialog stays open here; the backup chain's handlers are the ones that close
        // it.
        enhanceImage.resultActivity.new EnhanceSecondOption().execute();

    }
}
