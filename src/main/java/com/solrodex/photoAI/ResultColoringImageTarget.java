/*
 * Receives the colorized image, makes it the current result and refreshes the result screen, as
 * the cartoon target does, but for the "Colorize" tool. When the screen has a "pos" extra, the
 * before side is loaded by Glide from the "beforepath" file into ResultColoringPreviewTarget.
 * Otherwise it comes from Constant.beforeBitmaps.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solrodex.photoAI.ads.AdsUtility;

import java.util.Iterator;
import java.util.Objects;

class ResultColoringImageTarget extends CustomTarget<Bitmap> {
    public final ResultColoringResponseHandler responseHandler;

    public ResultColoringImageTarget(ResultColoringResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Constant.afterBitmaps = resource;
        Constant.newBitmap = resource;
        if (this.responseHandler.coloring.resultActivity.getIntent().hasExtra("pos")) {
            // On this path the before image is requested at 512 by 512; the cartoon target loads
            // it without an override.
            RequestOptions options = new RequestOptions().override(512, 512);
            RequestBuilder<Bitmap> thumbnailRequest2 = Glide.with(this.responseHandler.coloring.resultActivity.getApplicationContext()).asBitmap().apply(options).load(this.responseHandler.coloring.resultActivity.getIntent().getStringExtra("beforepath"));
            thumbnailRequest2.into(new ResultColoringPreviewTarget(this));
        } else {
            this.responseHandler.coloring.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }
        Iterator it = this.responseHandler.coloring.resultActivity.toolList.iterator();
        while (it.hasNext()) {
            ToolModel model = (ToolModel) it.next();
            if (Objects.equals(model.name, "Colorize")) {
                model.isCheck = true;
                this.responseHandler.coloring.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                // Only a screen with an "imgpath" extra hides the delete button; the reset button
                // shows either way.
                if (this.responseHandler.coloring.resultActivity.getIntent().hasExtra("imgpath")) {
                    this.responseHandler.coloring.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                this.responseHandler.coloring.resultActivity.adapter.notifyDataSetChanged();
                break;
            }
        }
        // The dialog is hidden whether or not a "Colorize" tool was found.
        AdsUtility.hideProgressDialog();
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed download only closes the dialog. Unlike the cartoon target, there is no
        // on-device fallback, and the current result is left unchanged.
        AdsUtility.hideProgressDialog();
    }
}
