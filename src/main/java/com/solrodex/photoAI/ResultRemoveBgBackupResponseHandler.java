/*
 * Handles the reply of the backup background-removal request made by
 * ResultActivity.RemoveBgBackup. Unlike the JSON handlers, the response body itself is treated as
 * encoded image bytes. Success and failure each log an analytics event whose name carries the
 * mode, the function and whether the screen came from history. A non-null success body becomes the
 * shared after bitmap, is shown in the comparison view, and marks the "Remove BG" tool as applied.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import java.util.Objects;

class ResultRemoveBgBackupResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Owning task; its resultActivity gives access to the screen's flags, intent, views and tool
     * list.
     */
    final ResultActivity.RemoveBgBackup backup;

    public ResultRemoveBgBackupResponseHandler(ResultActivity.RemoveBgBackup backup, Looper myLooper) {
        super(myLooper);
        this.backup = backup;
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        // The whole success path, including the success event and the dialog hide, sits inside
        // this null check.
        if (bArr != null) {
            if (!this.backup.resultActivity.isFromHistory) {
                FirebaseLogEvents.getInstance(this.backup.resultActivity.activity).setEvent("backup_success_from_" + this.backup.resultActivity.singleMulti + this.backup.resultActivity.selectedFunctionEvent + "_screen");
            } else {
                FirebaseLogEvents.getInstance(this.backup.resultActivity.activity).setEvent("backup_success_from_" + this.backup.resultActivity.singleMulti + this.backup.resultActivity.selectedFunctionEvent + "_history_screen");
            }
            // BitmapFactory returns null for bytes it cannot decode, in which case both shared
            // fields become null.
            Constant.afterBitmaps = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
            Constant.newBitmap = Constant.afterBitmaps;
            // With a "pos" extra the before image is reloaded from "beforepath" at a requested
            // 512x512 and the target finishes the display; otherwise the cached beforeBitmaps is
            // paired with the result.
            if (this.backup.resultActivity.getIntent().hasExtra("pos")) {
                // Reload the original image from its path as the "before" side of the comparison
                String stringExtra = this.backup.resultActivity.getIntent().getStringExtra("beforepath");
                Glide.with(this.backup.resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions().override(512, 512)).load(stringExtra).into(new RemoveBgBackupBitmapTarget(this));
            } else {
                this.backup.resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
            }
            // Only the first tool named "Remove BG" is checked; the return skips the later hide,
            // so the dialog is hidden exactly once on this path.
            for (ToolModel model : this.backup.resultActivity.toolList) {
                if (Objects.equals(model.name, "Remove BG")) {
                    model.isCheck = true;
                    this.backup.resultActivity.binding.btnReset.setVisibility(View.VISIBLE);
                    if (this.backup.resultActivity.getIntent().hasExtra("imgpath")) {
                        this.backup.resultActivity.binding.btnDlt.setVisibility(View.INVISIBLE);
                    }
                    this.backup.resultActivity.adapter.notifyDataSetChanged();
                    AdsUtility.hideProgressDialog();
                    return;
                }
            }
            // Reached only when no tool in the list is named "Remove BG".
            AdsUtility.hideProgressDialog();
        }
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        Log.e("Response Final: ", String.valueOf(th.getMessage()));
        // Example: with singleMulti "multi" and function "removebg", the event is
        // "backup_fail_from_multiremovebg_screen", or "..._history_screen" from history.
        if (!this.backup.resultActivity.isFromHistory) {
            FirebaseLogEvents.getInstance(this.backup.resultActivity.activity).setEvent("backup_fail_from_" + this.backup.resultActivity.singleMulti + this.backup.resultActivity.selectedFunctionEvent + "_screen");
        } else {
            FirebaseLogEvents.getInstance(this.backup.resultActivity.activity).setEvent("backup_fail_from_" + this.backup.resultActivity.singleMulti + this.backup.resultActivity.selectedFunctionEvent + "_history_screen");
        }
        AdsUtility.hideProgressDialog();
    }
}
