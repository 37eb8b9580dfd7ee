/*
 * Reads the page returned by the cartoon service and pulls out the address of the result image.
 * Glide loads that image into ResultCartoonizeImageTarget. When the page has no image, or the
 * request fails, the on-device ResultLocalCartoonTask runs instead. Replies are delivered on the
 * looper given to the constructor.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

class ResultCartoonizeResponseHandler extends AsyncHttpResponseHandler {
    public final ResultActivity.Cartoonize cartoonize;

    public ResultCartoonizeResponseHandler(ResultActivity.Cartoonize cartoonize, Looper myLooper) {
        super(myLooper);
        this.cartoonize = cartoonize;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String imageUrl = null;
        try {
            String html = new String(responseBody, StandardCharsets.UTF_8);
            try {
                // The address is the src of the first img inside the first element with class
                // block-after. If that element has no img, selectFirst returns null and the attr
                // call throws. The catch swallows the error, imageUrl stays null, and the local
                // task runs.
                Element element = Parser.parse(html, "").selectFirst(".block-after");
                if (element != null) {
                    imageUrl = element.selectFirst("img").attr("src");
                } else {
                    System.out.println("No element with class 'block-after' found.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (imageUrl != null) {
                    RequestOptions options = new RequestOptions();
                    // Glide is tied to the activity here, so this load follows the activity's
                    // lifecycle.
                    RequestBuilder<Bitmap> thumbnailRequest = Glide.with(this.cartoonize.resultActivity).asBitmap().load(imageUrl).apply(options);
                    thumbnailRequest.into(new ResultCartoonizeImageTarget(this));
                } else {
                    // No result image in the page: fall back to the on-device cartoon task
                    new ResultLocalCartoonTask(this.cartoonize.resultActivity).execute(new Void[0]);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * A transport or HTTP failure also goes to the on-device cartoon task.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ", String.valueOf(error.getMessage()));
        new ResultLocalCartoonTask(this.cartoonize.resultActivity).execute(new Void[0]);
    }
}
