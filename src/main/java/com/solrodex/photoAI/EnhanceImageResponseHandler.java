/*
 * Handles the HTTP reply to an enhance request for DetailsActivity.EnhanceImage, with callbacks on
 * the given looper. On success the Base64 image from the JSON reply is decoded and scanned for
 * fully transparent pixels. If any are found the original file is shown as the result. Otherwise
 * the decoded image becomes the result. Either way newActivity() follows. On failure the same path
 * is handed to EnhanceSecondOption as a backup call.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

class EnhanceImageResponseHandler extends AsyncHttpResponseHandler {
    private final DetailsActivity.EnhanceImage enhanceImage;
    /**
     * The source image on disk, decoded again only when the returned image contains a transparent
     * pixel.
     */
    private final File file;

    public EnhanceImageResponseHandler(DetailsActivity.EnhanceImage enhanceImage, Looper mainLooper, File file) {
        super(mainLooper);
        this.enhanceImage = enhanceImage;
        this.file = file;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ",String.valueOf(error.getMessage()));
        FirebaseLogEvents.getInstance(enhanceImage.detailsActivity.activity).setEvent("backup_call_from_single_"+enhanceImage.detailsActivity.selectedFunction+"_screen");
        enhanceImage.detailsActivity.new EnhanceSecondOption(enhanceImage.path).execute();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
        String jsonDataString = new String(responseBody, StandardCharsets.UTF_8);
        EnhanceResponse response = new Gson().fromJson(jsonDataString, EnhanceResponse.class);
        // Reads only output image 0 and strips a PNG or JPEG data-URI prefix before Base64
        // decoding.
        String base64Encoded = response.getOutputImages().get(0).replace("data:image/png;base64,", "");
        base64Encoded = base64Encoded.replace("data:image/jpeg;base64,", "");
        byte[] decodedBytes = Base64.decode(base64Encoded, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        boolean hasTransparentPixel = false;

        // Visits every pixel, column by column, and never resets the flag. For example, a 2x2
        // result with a single alpha-0 pixel ends with the flag true, and every other pixel is
        // still read.
        for (int w = 0; w < bitmap.getWidth(); w++) {
            for (int h = 0; h < bitmap.getHeight(); h++) {
                int pixel = bitmap.getPixel(w, h);
                if (Color.alpha(pixel) == 0) {
                    hasTransparentPixel = true;
                }
            }
        }

        // A result with transparent pixels is replaced by the original file
        if (hasTransparentPixel){
            Constant.afterBitmaps = BitmapFactory.decodeFile(file.getAbsolutePath());
        }else{
            Constant.afterBitmaps = bitmap;
            // Only an accepted result is also kept in Constant.newBitmap. The transparent-pixel
            // branch leaves that field as it was.
            Constant.newBitmap = bitmap;
        }

        // Both branches have set Constant.afterBitmaps before the next screen is opened.
        enhanceImage.detailsActivity.newActivity();
    }
}
