/*
 * Handles the HTTP reply of the photo-restoration request made by ResultActivity.PhotoRestore. On
 * success, the base64 image inside the response's output image is decoded into the shared after
 * bitmap, shown against the before image, and the "Restoration" tool is marked as applied. On
 * failure it logs an analytics event naming the mode, function and screen, then starts
 * ResultActivity.EnhanceSecondOption. The progress dialog is not hidden in this failure path.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.RestoreResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

class ResultPhotoRestoreResponseHandler extends AsyncHttpResponseHandler {
    final ResultActivity.PhotoRestore restore;

    public ResultPhotoRestoreResponseHandler(ResultActivity.PhotoRestore restore, Looper myLooper) {
        super(myLooper);
        this.restore = restore;
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        String str = new String(bArr, StandardCharsets.UTF_8);
        // Unlike the sketch reply, no status field is checked; the image string is read straight
        // from the output image object.
        String image = new Gson().fromJson(str, RestoreResponse.class).getOutputImage().getImage();
        // The else-if strips at most one of the two prefixes, and only when the string starts with
        // it.
        if (image.startsWith("data:image/png;base64,")) {
            image = image.replace("data:image/png;base64,", "");
        } else if (image.startsWith("data:image/jpeg;base64,")) {
            image = image.replace("data:image/jpeg;base64,", "");
        }
        byte[] decode = Base64.decode(image, 0);
        Constant.afterBitmaps = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        Constant.newBitmap = Constant.afterBitmaps;
        // With a "pos" extra the before image is reloaded from "beforepath" at a requested
        // 512x512; otherwise the shared beforeBitmaps is used as is.
        if (this.restore.resultActivity.getIntent().hasExtra("pos")) {
            // Reload the original image from its path as the "before" side of the comparison
            String stringExtra = this.restore.resultActivity.getIntent().getStringExtra("beforepath");
            Glide.with(this.restore.resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions().override(512, 512)).load(stringExtra).into(new PhotoRestoreBitmapTarget(this));
        } else {
            this.restore.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }
        // Only the first "Restoration" tool is checked; the early return keeps the dialog from
        // being hidden twice.
        for (ToolModel model : this.restore.resultActivity.toolList) {
            if (Objects.equals(model.name, "Restoration")) {
                model.isCheck = true;
                this.restore.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                if (this.restore.resultActivity.getIntent().hasExtra("imgpath")) {
                    this.restore.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                this.restore.resultActivity.adapter.notifyDataSetChanged();
                AdsUtility.hideProgressDialog();
                return;
            }
        }
        AdsUtility.hideProgressDialog();
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        th.getMessage();
        // Example: if singleMulti were "single" and the function "restore", the event is
        // "backup_call_from_singlerestore_screen", or "..._history_screen" when opened from
        // history.
        if (!this.restore.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(this.restore.resultActivity.activity).setEvent("backup_call_from_" + this.restore.resultActivity.singleMulti + this.restore.resultActivity.selectedFunctionEvent + "_screen");
        } else {
            FirebaseLogEvents.getInstance(this.restore.resultActivity.activity).setEvent("backup_call_from_" + this.restore.resultActivity.singleMulti + this.restore.resultActivity.selectedFunctionEvent + "_history_screen");
        }
        // Fall back to the secondary enhancement service
        this.restore.resultActivity.new EnhanceSecondOption().execute(new Void[0]);
    }
}
