/*
 * Background task that cartoonizes Constant.afterBitmaps with the bundled TensorFlow Lite model.
 * doInBackground runs the model off the UI thread and writes the resized output to both
 * afterBitmaps and newBitmap. onPostExecute, on the UI thread, shows the result in the compare
 * view, sets the Cartoonize tool checked, shows reset and hides the progress dialog.
 * Constant.afterBitmaps has to hold a bitmap before execute is called.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ml.WhiteboxCartoonGanDr;

import java.io.IOException;
import java.util.Objects;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.image.TensorImage;

class ResultLocalCartoonTask extends AsyncTask<Void, Void, Void> {
    public final ResultActivity resultActivity;

    public ResultLocalCartoonTask(final ResultActivity activity) {
        super();
        this.resultActivity = activity;
    }

    public Void doInBackground(final Void... array) {
        try {
            // Run the cartoon model and scale its output back to the source size
            final WhiteboxCartoonGanDr newInstance = WhiteboxCartoonGanDr.newInstance(this.resultActivity);
            // A UINT8 TensorImage takes the bitmap's pixels as 8-bit channel values for the model
            // input.
            final TensorImage image = new TensorImage(DataType.UINT8);
            image.load(Constant.afterBitmaps);
            // The model output is scaled back to the source size with filtering, e.g. a 1080x720
            // input gives a 1080x720 result. Both Constant fields then point to that one bitmap.
            Constant.newBitmap = (Constant.afterBitmaps = Bitmap.createScaledBitmap(newInstance.process(image).getCartoonizedImageAsTensorImage().getBitmap(), Constant.afterBitmaps.getWidth(), Constant.afterBitmaps.getHeight(), true));
            // The model is closed once its output has been scaled.
            newInstance.model.close();
        }
        catch (IOException ex) {}
        return null;
    }

    public void onPostExecute(final Void result) {
        super.onPostExecute(result);
        // With a pos extra, the before image is reloaded from the beforepath extra and paired with
        // newBitmap once it loads. Otherwise the cached before and after pair is shown.
        if (this.resultActivity.getIntent().hasExtra("pos")) {
            Glide.with(this.resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions()).load(this.resultActivity.getIntent().getStringExtra("beforepath")).into(new CustomTarget<Bitmap>() {
                public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                    resultActivity.compareview.loadImageCustom(bitmap, Constant.newBitmap);
                }

                public void onLoadCleared(final Drawable drawable) {
                }
            });
        }
        else {
            this.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }
        // Only the first tool named "Cartoonize" is set checked. Delete is hidden when the screen
        // came with an imgpath extra.
        for (final ToolModel toolModel : this.resultActivity.toolList) {
            if (Objects.equals(toolModel.name, "Cartoonize")) {
                toolModel.isCheck = true;
                this.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                if (this.resultActivity.getIntent().hasExtra("imgpath")) {
                    this.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                this.resultActivity.adapter.notifyDataSetChanged();
                break;
            }
        }
        AdsUtility.hideProgressDialog();
    }

    public void onPreExecute() {
        super.onPreExecute();
    }
}
