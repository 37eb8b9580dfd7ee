/*
 * Handles the HTTP reply of the pencil-sketch request made by ResultActivity.PencilSketch, with
 * callbacks delivered on the looper passed in. A reply whose status is "ok" is decoded from a
 * base64 data URI into the shared after bitmap, shown in the comparison view, and the "Sketch"
 * tool is marked as applied. Both onSuccess and onFailure end by hiding the progress dialog that
 * was shown before the request.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.SketchImgResponse;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

class ResultPencilSketchResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Owning task; its resultActivity gives access to the screen's intent, views, adapter and tool
     * list.
     */
    final ResultActivity.PencilSketch sketch;

    public ResultPencilSketchResponseHandler(ResultActivity.PencilSketch sketch, Looper myLooper) {
        super(myLooper);
        this.sketch = sketch;
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        String str;
        byte[] decode;
        // The body is read as UTF-8 JSON; a non-"ok" status leaves the screen unchanged and only
        // hides the progress dialog.
        SketchImgResponse response = new Gson().fromJson(new String(bArr, StandardCharsets.UTF_8), SketchImgResponse.class);
        if (response.getStatus().equals("ok")) {
            // Both the PNG and JPEG data-URI prefixes are stripped so only the base64 payload
            // reaches the decoder; a payload with no prefix passes through unchanged.
            str = response.getResponse().replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "");
            // Flag 0 is Base64.DEFAULT.
            decode = Base64.decode(str, 0);
            Constant.afterBitmaps = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            // Both shared fields refer to the same bitmap object, so later code reading either one
            // sees the sketch result.
            Constant.newBitmap = Constant.afterBitmaps;
            // With a "pos" extra, the before image is reloaded from its path at a requested
            // 512x512 and the target finishes the display; otherwise the shared beforeBitmaps is
            // paired directly with the new result.
            if (this.sketch.resultActivity.getIntent().hasExtra("pos")) {
                // Reload the original image from its path as the "before" side of the comparison
                String stringExtra = this.sketch.resultActivity.getIntent().getStringExtra("beforepath");
                Glide.with(this.sketch.resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions().override(512, 512)).load(stringExtra).into(new PencilSketchBitmapTarget(this));
            } else {
                this.sketch.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
            }
            // Only the first tool named "Sketch" is checked; returning there skips the trailing
            // hide so the dialog is hidden once, and if no tool matches the hide after the loop
            // still runs.
            for (ToolModel model : this.sketch.resultActivity.toolList) {
                if (Objects.equals(model.name, "Sketch")) {
                    model.isCheck = true;
                    this.sketch.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                    if (this.sketch.resultActivity.getIntent().hasExtra("imgpath")) {
                        // INVISIBLE hides the delete button but keeps its layout space.
                        this.sketch.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                    }
                    this.sketch.resultActivity.adapter.notifyDataSetChanged();
                    AdsUtility.hideProgressDialog();
                    return;
                }
            }
        }
        AdsUtility.hideProgressDialog();
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        Log.e("Response Final: ", String.valueOf(th.getMessage()));
        AdsUtility.hideProgressDialog();
    }
}
