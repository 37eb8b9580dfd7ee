/*
 * Writes the shared after bitmap as a PNG to ResultActivity's target file, adding a watermark for
 * users without a subscription. It then asks the media scanner to index the file and shows a toast
 * with the outcome. Any exception during the write becomes a failure toast, and the progress
 * dialog is hidden in every case.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.solrodex.photoAI.ads.AdsUtility;

import java.io.FileOutputStream;

class ResultSaveRunnable implements Runnable {
    public final ResultActivity resultActivity;

    public ResultSaveRunnable(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    public final void run() {
        ResultActivity resultActivity = this.resultActivity;
        try {
            FileOutputStream fos = new FileOutputStream(resultActivity.file);
            // Non-subscribers get the recent_watermark drawable merged in through addWatermark
            // with the 0.12f argument; subscribers get the bitmap unchanged.
            if (!resultActivity.preferenceManager.isSubscription()) {
                ResultActivity.addWatermark(Constant.afterBitmaps, BitmapFactory.decodeResource(resultActivity.getResources(), R.drawable.recent_watermark), 0.12f).compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                // The quality value 100 is ignored for PNG, which is lossless.
                Constant.afterBitmaps.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
            // The scan runs only after the stream is flushed and closed, so the indexed file is
            // complete.
            MediaScannerConnection.scanFile(resultActivity, new String[]{resultActivity.file.getAbsolutePath()}, null, null);
            Toast.makeText(resultActivity, "Image Saved Successfully.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(resultActivity, "Image Not Saved. Please Retry or check storage permissions.", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on both the success and failure paths, so the dialog shown before saving is
            // always dismissed.
            AdsUtility.hideProgressDialog();
        }
    }
}
