/*
 * Handles the HTTP reply to one cartoonize request for the adapter's current item, the one at
 * index count. On success the reply is parsed as HTML, and the src of the first img inside the
 * first .block-after element is loaded through CartoonizeResultTarget, which records the result
 * and moves the batch on. If no such image is found, or the request fails, the original image is
 * loaded instead: at 520 by 520 and Base64-encoded on Xiaomi, at 512 by 512 elsewhere. The image
 * is then only shown, and these fallback targets neither advance count nor start the next item.
 */
package com.solrodex.photoAI;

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

class CartoonizeResponseHandler extends AsyncHttpResponseHandler {
     public final MultipleImageAdapter.Cartoonize cartoonize;

     public CartoonizeResponseHandler(MultipleImageAdapter.Cartoonize cartoonize, Looper looper) {
         super(looper);
         this.cartoonize = cartoonize;

     }

     @Override
     public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
         // This is checked first, so a reply that arrives after cancelling touches neither the
         // list nor the UI.
         if (this.cartoonize.adapter.isCancelled) {
             return;
         }
         try {
             String response = new String(responseBody, "UTF-8");
             Element element;
             String imageUrl;
             try {
                 // If .block-after holds no img, selectFirst returns null and the attr call
                 // throws; the catch below treats that as no result.
                 element = Parser.parse(response, "").selectFirst(".block-after");
                 if (element != null) {
                     imageUrl = element.selectFirst("img").attr("src");
                 } else {
                     System.out.println("No element with class 'block-after' found.");
                     imageUrl = null;
                 }
             } catch (Exception e) {
                 e.printStackTrace();
                 imageUrl = null;
             }
             // The fallback branches reload list.get(count).name, the current item's source,
             // rather than any result.
             if (imageUrl != null) {
                 Glide.with(this.cartoonize.adapter.context).asBitmap().load(imageUrl).into(new CartoonizeResultTarget(this));
             } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                 Glide.with(this.cartoonize.adapter.context).asBitmap().apply(new RequestOptions().override(520, 520)).load(this.cartoonize.adapter.list.get(this.cartoonize.adapter.count).name).into(new CartoonizeEncodeTarget(this));
             } else {
                 Glide.with(this.cartoonize.adapter.context).asBitmap().apply(new RequestOptions().override(512, 512)).load(this.cartoonize.adapter.list.get(this.cartoonize.adapter.count).name).into(new CartoonizeDefaultTarget(this));
             }
         } catch (UnsupportedEncodingException e2) {
             e2.printStackTrace();
         }
     }

     @Override
     public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
         if (this.cartoonize.adapter.isCancelled) {
             return;
         }
         Log.e("Response Final: ", String.valueOf(e.getMessage()));
         if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
             Glide.with(this.cartoonize.adapter.context).asBitmap().apply(new RequestOptions().override(520, 520)).load(this.cartoonize.adapter.list.get(this.cartoonize.adapter.count).name).into(new CartoonizeEncodeFailureTarget(this));
         } else {
             Glide.with(this.cartoonize.adapter.context).asBitmap().apply(new RequestOptions().override(512, 512)).load(this.cartoonize.adapter.list.get(this.cartoonize.adapter.count).name).into(new CartoonizeDefaultFailureTarget(this));
         }
     }
 }
