/*
 * Receives the cartoon image found by ResultCartoonizeResponseHandler, makes it the current result
 * and refreshes the result screen. When the screen was opened with "pos", the before side of the
 * compare view comes from the "beforepath" file. Otherwise it comes from the in-memory
 * Constant.beforeBitmaps. The "Cartoonize" tool is then marked as applied.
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

class ResultCartoonizeImageTarget extends CustomTarget<Bitmap> {
    public final ResultCartoonizeResponseHandler responseHandler;

    public ResultCartoonizeImageTarget(ResultCartoonizeResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Both afterBitmaps and newBitmap must hold the cartoon before the preview load starts,
        // because ResultCartoonizePreviewTarget reads newBitmap when the before image arrives.
        Constant.afterBitmaps = resource;
        Constant.newBitmap = resource;
        if (this.responseHandler.cartoonize.resultActivity.getIntent().hasExtra("pos")) {
            RequestOptions options = new RequestOptions();
            // This load uses the application context, so it is not tied to the activity's
            // lifecycle. The compare view updates only when it finishes, which can be after the
            // dialog below is hidden.
            RequestBuilder<Bitmap> thumbnailRequest2 = Glide.with(this.responseHandler.cartoonize.resultActivity.getApplicationContext()).asBitmap().apply(options).load(this.responseHandler.cartoonize.resultActivity.getIntent().getStringExtra("beforepath"));
            thumbnailRequest2.into(new ResultCartoonizePreviewTarget(this));
        } else {
            this.responseHandler.cartoonize.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }
        Iterator it = this.responseHandler.cartoonize.resultActivity.toolList.iterator();
        while (it.hasNext()) {
            ToolModel model = (ToolModel) it.next();
            // Only the first tool named exactly "Cartoonize" is marked; the loop stops there.
            if (Objects.equals(model.name, "Cartoonize")) {
                model.isCheck = true;
                this.responseHandler.cartoonize.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                // Screens opened with an "imgpath" extra also hide the delete button.
                if (this.responseHandler.cartoonize.resultActivity.getIntent().hasExtra("imgpath")) {
                    this.responseHandler.cartoonize.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                this.responseHandler.cartoonize.resultActivity.adapter.notifyDataSetChanged();
                break;
            }
        }
        // Runs even if no tool matched.
        AdsUtility.hideProgressDialog();
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    /**
     * A result image that cannot be downloaded goes to the on-device cartoon task, as a page
     * without one does.
     */
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        new ResultLocalCartoonTask(this.responseHandler.cartoonize.resultActivity).execute(new Void[0]);
    }
}
