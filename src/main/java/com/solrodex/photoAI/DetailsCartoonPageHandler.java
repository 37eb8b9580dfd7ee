/*
 * Handles the reply to the cartoon request, with callbacks delivered on the looper given to the
 * constructor. A successful reply is read as UTF-8 HTML, and the src of the first img inside the
 * first element with class block-after is loaded into DetailsCartoonResultTarget, which stores the
 * bitmap and opens the next screen. If no image URL is found, or the request fails, devices whose
 * manufacturer matches the checked string reload the original photo at 520x520 into a fallback
 * target. Every other device goes straight to downloadFiles.
 */
package com.solrodex.photoAI;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

class DetailsCartoonPageHandler extends AsyncHttpResponseHandler {
    public final DetailsActivity.Cartoonize owner;

    public DetailsCartoonPageHandler(DetailsActivity.Cartoonize cartoonize, Looper looper) {
        super(looper);
        this.owner = cartoonize;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.e("Response Final: ", String.valueOf(error.getMessage()));
        // The case-insensitive manufacturer match picks an extra image load whose target itself
        // ends in downloadFiles, so both branches reach that call.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            DetailsActivity.Cartoonize cartoonize = this.owner;
            Glide.with((Context) cartoonize.activity.context).asBitmap().apply(new RequestOptions().override(520, 520)).load(cartoonize.path).into(new DetailsCartoonFailureTarget(this));
            return;
        }
        this.owner.activity.downloadFiles();
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        DetailsActivity.Cartoonize cartoonize = this.owner;
        String html;
        try {
            html = new String(responseBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // A body that cannot be decoded ends the run here, after the progress dialog is
            // closed.
            cartoonize.activity.dialog.dismiss();
            e.printStackTrace();
            return;
        }
        String imageUrl = null;
        try {
            Element blockAfter = Parser.parse(html, "").selectFirst(".block-after");
            if (blockAfter != null) {
                // If the block has no img, selectFirst returns null and attr throws; the catch
                // below absorbs that, and imageUrl stays null.
                imageUrl = blockAfter.selectFirst("img").attr("src");
            } else {
                System.out.println("No element with class 'block-after' found.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A found URL loads the cartoon result. Otherwise the same manufacturer check as in
        // onFailure chooses between the fallback load and downloadFiles.
        if (imageUrl != null) {
            Glide.with((Context) cartoonize.activity.context).asBitmap().load(imageUrl).into(new DetailsCartoonResultTarget(this));
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            Glide.with((Context) cartoonize.activity.context).asBitmap().apply(new RequestOptions().override(520, 520)).load(cartoonize.path).into(new DetailsCartoonNoResultTarget(this));
        } else {
            cartoonize.activity.downloadFiles();
        }
    }
}
