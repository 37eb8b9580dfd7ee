/*
 * Processes the HTTP reply of a background-removal request on the looper passed in. A successful
 * reply is JSON whose output field holds a base64 image. That image is decoded, merged with
 * Constant.newBitmap by the result activity, and stored in Constant.afterBitmaps and
 * Constant.newBitmap, which the comparison view and later steps read. The screen is then refreshed
 * and the "Remove BG" tool is marked as applied. A failed reply logs an analytics event and starts
 * the RemoveBgBackup task instead.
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
import com.solrodex.photoAI.ads.RemoveBgResponse;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

class RemoveBgEnhanceResponseHandler extends AsyncHttpResponseHandler {
    final ResultActivity.RemoveBgEnhance enhance;

    public RemoveBgEnhanceResponseHandler(ResultActivity.RemoveBgEnhance enhance, Looper myLooper) {
        super(myLooper);
        this.enhance = enhance;
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        // Both data-URI prefixes are stripped, so "data:image/png;base64,ABC" becomes "ABC"; a
        // string with neither prefix passes through unchanged.
        byte[] decode = Base64.decode(new Gson().fromJson(new String(bArr, StandardCharsets.UTF_8), RemoveBgResponse.class).output.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", ""), 0);
        // The response is a mask that is applied to the current image
        Constant.afterBitmaps = this.enhance.resultActivity.mergeBitmaps(Constant.newBitmap, BitmapFactory.decodeByteArray(decode, 0, decode.length));
        // This must run before the Glide load below, because RemoveBgEnhanceBitmapTarget reads
        // Constant.newBitmap when the image arrives.
        Constant.newBitmap = Constant.afterBitmaps;
        if (this.enhance.resultActivity.getIntent().hasExtra("pos")) {
            // Reload the original image from its path as the "before" side of the comparison
            String stringExtra = this.enhance.resultActivity.getIntent().getStringExtra("beforepath");
            // The load is asynchronous and requested at 512 by 512, so the comparison view updates
            // only later, in the target's callback.
            Glide.with(this.enhance.resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions().override(512, 512)).load(stringExtra).into(new RemoveBgEnhanceBitmapTarget(this));
        } else {
            this.enhance.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
        }
        // Only the first tool named exactly "Remove BG" is updated, and the progress dialog is
        // hidden whether or not any tool matches.
        for (ToolModel model : this.enhance.resultActivity.toolList) {
            if (Objects.equals(model.name, "Remove BG")) {
                model.isCheck = true;
                this.enhance.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                if (this.enhance.resultActivity.getIntent().hasExtra("imgpath")) {
                    this.enhance.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                this.enhance.resultActivity.adapter.notifyDataSetChanged();
                AdsUtility.hideProgressDialog();
                return;
            }
        }
        AdsUtility.hideProgressDialog();
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        // String.valueOf turns a null message into the text "null".
        Log.e("Response Final: ", String.valueOf(th.getMessage()));
        // With singleMulti "A" and selectedFunctionEvent "B", the event is
        // "backup_call_from_AB_screen", or "backup_call_from_AB_history_screen" when the screen
        // was opened from history.
        if (!this.enhance.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(this.enhance.resultActivity.activity).setEvent("backup_call_from_" + this.enhance.resultActivity.singleMulti + this.enhance.resultActivity.selectedFunctionEvent + "_screen");
        } else {
            FirebaseLogEvents.getInstance(this.enhance.resultActivity.activity).setEvent("backup_call_from_" + this.enhance.resultActivity.singleMulti + this.enhance.resultActivity.selectedFunctionEvent + "_history_screen");
        }
        // Fall back to the backup background removal service
        this.enhance.resultActivity.new RemoveBgBackup().execute(new Void[0]);
    }
}
