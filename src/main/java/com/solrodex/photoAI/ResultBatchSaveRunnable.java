/*
 * Writes the current result, Constant.afterBitmaps, as a full-quality PNG to the activity's target
 * file. It then has the media scanner index the file and clears the "IsMultipleImageFirstTime"
 * preference. The toasts are made directly, so this must run on a looper thread.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.solrodex.photoAI.ads.AdsUtility;

import java.io.FileOutputStream;

class ResultBatchSaveRunnable implements Runnable {
    public final ResultActivity resultActivity;

    public ResultBatchSaveRunnable(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    public final void run() {
        ResultActivity resultActivity = this.resultActivity;
        try {
            FileOutputStream fos = new FileOutputStream(resultActivity.file);
            // Without a subscription, the saved copy carries the watermark drawable, passed to
            // addWatermark with 0.12f. Subscribers get the plain result.
            if (!resultActivity.preferenceManager.isSubscription()) {
                ResultActivity.addWatermark(Constant.afterBitmaps, BitmapFactory.decodeResource(resultActivity.getResources(), R.drawable.recent_watermark), 0.12f).compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                Constant.afterBitmaps.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
            MediaScannerConnection.scanFile(resultActivity, new String[]{resultActivity.file.getAbsolutePath()}, null, null);
            // commit writes synchronously, and the flag is cleared only when the save got this
            // far.
            resultActivity.preferenceManager.editor.putBoolean("IsMultipleImageFirstTime", false).commit();
            Toast.makeText(resultActivity, "Image Saved Successfully.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(resultActivity, "Image Not Saved. Please Retry or check storage permissions.", Toast.LENGTH_SHORT).show();
        } finally {
            // The progress dialog closes on success and on failure alike.
            AdsUtility.hideProgressDialog();
        }
    }
}
