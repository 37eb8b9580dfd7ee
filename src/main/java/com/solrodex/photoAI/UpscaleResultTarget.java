/*
 * Receives the enhanced bitmap from a Glide load, stores it in the shared Constant fields and
 * fills the result screen's compare view. When a pos extra is present it reloads the before image
 * from the intent's beforepath extra through UpscalePreviewTarget, and otherwise it uses the
 * stored before bitmap. It then marks the Enhance tool as applied, shows the reset button, hides
 * the delete button when an imgpath extra is present and refreshes the tool list. The progress
 * dialog is closed on both success and failure.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solrodex.photoAI.ads.AdsUtility;

import java.util.Objects;

class UpscaleResultTarget extends CustomTarget<Bitmap> {

    public final ResultEnhanceSecondOptionResultHandler resultHandler;

    public UpscaleResultTarget(ResultEnhanceSecondOptionResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Set before the preview request, because UpscalePreviewTarget reads Constant.newBitmap
        // once the before image is decoded.
        Constant.newBitmap = resource;
        Constant.afterBitmaps = Constant.newBitmap;
        if (resultHandler.uploadHandler.secondOption.resultActivity.getIntent().hasExtra("pos")) {
            String selectedPath = resultHandler.uploadHandler.secondOption.resultActivity.getIntent().getStringExtra("beforepath");
            // The override asks Glide to decode the before image for a 512 by 512 target, so the
            // preview is downsampled rather than loaded at full size.
            Glide.with(resultHandler.uploadHandler.secondOption.resultActivity.getApplicationContext())
                    .asBitmap()
                    .apply(new RequestOptions().override(512, 512))
                    .load(selectedPath)
                    .into(new UpscalePreviewTarget(this));
        } else {
            resultHandler.uploadHandler.secondOption.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }

        // The break stops the loop at the first tool named Enhance.
        for (ToolModel model : resultHandler.uploadHandler.secondOption.resultActivity.toolList) {
            if (Objects.equals(model.getName(), "Enhance")) {
                model.setCheck(true);
                resultHandler.uploadHandler.secondOption.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                if (resultHandler.uploadHandler.secondOption.resultActivity.getIntent().hasExtra("imgpath")) {
                    resultHandler.uploadHandler.secondOption.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                resultHandler.uploadHandler.secondOption.resultActivity.adapter.notifyDataSetChanged();
                break;
            }
        }

        // Reached only after a successful image load; a failed load closes the dialog below.
        AdsUtility.hideProgressDialog();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        AdsUtility.hideProgressDialog();
    }
}
