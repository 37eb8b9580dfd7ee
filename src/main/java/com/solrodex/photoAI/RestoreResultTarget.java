/*
 * Receives the restored bitmap from a Glide load, stores it in the shared Constant fields as the
 * new after image, and fills the result screen's compare view. When the launching intent carries a
 * pos extra, the before image is reloaded from the beforepath extra through RestorePreviewTarget;
 * otherwise the stored before bitmap is used. It then marks the Restoration tool as applied,
 * updates the buttons and tool list, and closes the progress dialog.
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

class RestoreResultTarget extends CustomTarget<Bitmap> {

    public final ResultEnhanceSecondOptionResultHandler resultHandler;

    public RestoreResultTarget(ResultEnhanceSecondOptionResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

        // Both fields must be set before the preview load starts, since RestorePreviewTarget reads
        // Constant.newBitmap when its bitmap arrives.
        Constant.newBitmap = resource;
        Constant.afterBitmaps = Constant.newBitmap;
        if (resultHandler.uploadHandler.secondOption.resultActivity.getIntent().hasExtra("pos")) {
            String selectedPath = resultHandler.uploadHandler.secondOption.resultActivity.getIntent().getStringExtra("beforepath");
            Glide.with(resultHandler.uploadHandler.secondOption.resultActivity.getApplicationContext())
                    .asBitmap()
                    .apply(new RequestOptions().override(512, 512))
                    .load(selectedPath)
                    .into(new RestorePreviewTarget(this));
        } else {
            resultHandler.uploadHandler.secondOption.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }

        // Only the first tool named Restoration is marked; if none matches, the tool list and
        // buttons stay as they are.
        for (ToolModel model : resultHandler.uploadHandler.secondOption.resultActivity.toolList) {
            if (Objects.equals(model.getName(), "Restoration")) {
                model.setCheck(true);
                resultHandler.uploadHandler.secondOption.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                if (resultHandler.uploadHandler.secondOption.resultActivity.getIntent().hasExtra("imgpath")) {
                    resultHandler.uploadHandler.secondOption.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                resultHandler.uploadHandler.secondOption.resultActivity.adapter.notifyDataSetChanged();
                break;
            }
        }

        // Glide delivers the preview asynchronously, so the dialog can close before the before
        // image reaches the compare view.
        AdsUtility.hideProgressDialog();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
