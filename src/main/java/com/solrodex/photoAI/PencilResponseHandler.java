/*
 * Handles the JSON reply for one image of the batch. On success it reads file_link, appends it to
 * Constant.PencilDownload and has Glide fetch the result at 520 by 520 into a PencilImageTarget,
 * which records the result and moves the batch on. On failure it marks the item failed in place.
 * It then loads the next source image into a PencilFailureTarget, which encodes and sends it, so
 * one failed item does not end the batch.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PencilResponseHandler extends JsonHttpResponseHandler {
    public final MultipleImageAdapter adapter;

    public PencilResponseHandler(MultipleImageAdapter multipleImageAdapter) {
        this.adapter = multipleImageAdapter;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (this.adapter.isCancelled) {
            return;
        }
        try {
            // getString throws JSONException when file_link is missing; the exception is printed
            // and no load starts.
            String fileLink = response.getString("file_link");
            RequestBuilder<Bitmap> apply = Glide.with(this.adapter.context).asBitmap().apply(new RequestOptions().override(520, 520));
            apply.load(Constant.PencilDownload + fileLink).into(new PencilImageTarget(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        MultipleImageAdapter.image64 = "";
        // The null entry and the failedlist index mark this position as failed before count moves
        // on, so bitmaps stays aligned with the list.
        this.adapter.bitmaps.add(null);
        this.adapter.onBitmapListChange.onChange(this.adapter.bitmaps);
        this.adapter.failedlist.add(Integer.valueOf(this.adapter.count));
        this.adapter.count++;
        ((MultipleImageActivity) this.adapter.context).updateButton(this.adapter.count - this.adapter.failedlist.size(), this.adapter.list.size());
        if (this.adapter.count < this.adapter.list.size()) {
            RequestBuilder<Bitmap> apply = Glide.with(this.adapter.context).asBitmap().apply(new RequestOptions().override(520, 520));
            apply.load(this.adapter.list.get(this.adapter.count).name).into(new PencilFailureTarget(this));
        }
    }
}
