/*
 * Starts the processing chosen by the activity's type. It clears the previous result bitmap, shows
 * the progress dialog and then takes one of three routes. The old-age and child-age filters upload
 * the photo as "picture" with filter fields to Old_age_baseurl. A set of listed types each run one
 * of the activity's inner task classes on beforepath. Any other type uploads the photo as "myfile"
 * to a URL picked by type. Both upload routes store the client and the returned request handle on
 * the activity.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class DetailsToolStarter implements Runnable {
    public final DetailsActivity activity;

    public DetailsToolStarter(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cleared before any work starts, so a bitmap from an earlier run does not linger in the
        // shared field.
        Constant.afterBitmaps = null;
        DetailsActivity detailsActivity = this.activity;
        detailsActivity.dialog.show();
        if (detailsActivity.type.equals(Constant.OldAge) || detailsActivity.type.equals(Constant.ChildAge)) {
            String beforepath = detailsActivity.beforepath;
            File file = new File(beforepath);
            long length = file.length();
            Log.e("oldAge", "size:" + length);
            // Files over 100000 bytes are re-encoded first; for example, a 250000-byte photo is
            // sent as WEBP at quality 90, while a 90000-byte photo is sent unchanged.
            if (length > 100000) {
                try {
                    Compressor compressor = new Compressor(detailsActivity);
                    compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
                    compressor.setQuality(90);
                    File compressToFile = compressor.compressToFile(file, file.getName());
                    detailsActivity.params.put("picture", compressToFile);
                    Log.e("oldAge", "size:" + compressToFile.length());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    detailsActivity.params.put("picture", new File(beforepath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // False keeps SSL certificate checks in this client constructor; 80 and 443 are the
            // HTTP and HTTPS ports.
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
            detailsActivity.client = asyncHttpClient;
            // The timeout is in milliseconds, so 9999999 ms is about 2.8 hours.
            asyncHttpClient.setTimeout(9999999);
            // params belongs to the activity and is not reset here, so keys set by an earlier run
            // stay in it unless they are overwritten.
            detailsActivity.params.put("device_lang", "en");
            detailsActivity.params.put("platform", "android");
            detailsActivity.params.put("app_instance_id", 0);
            // Only the two age types reach this branch: OldAge sends "old", and ChildAge sends
            // "child".
            if (detailsActivity.type.equals(Constant.OldAge)) {
                detailsActivity.params.put("filter_name", "old");
            } else {
                detailsActivity.params.put("filter_name", "child");
            }
            // The reply goes to DetailsAgeFilterReplyHandler, and the handle is kept on the
            // activity.
            detailsActivity.requestHandle = detailsActivity.client.post(Constant.Old_age_baseurl, detailsActivity.params, new DetailsAgeFilterReplyHandler(detailsActivity));
        } else if (detailsActivity.type.equals(Constant.Colorize)) {
            // Each of these branches builds an inner-class instance bound to this activity, giving
            // it the source path, and calls execute on it.
            detailsActivity.new Coloring(detailsActivity.beforepath).execute();
        } else if (detailsActivity.type.equals(Constant.Remove_bg)) {
            detailsActivity.new RemoveBgEnhance(detailsActivity.beforepath).execute();
        } else if (detailsActivity.type.equals(Constant.EnhancePhoto)) {
            detailsActivity.new EnhanceImage(detailsActivity.beforepath).execute();
        } else if (detailsActivity.type.equals(Constant.DenoiseImage)) {
            detailsActivity.new Denoising(detailsActivity.beforepath).execute();
        } else if (detailsActivity.type.equals(Constant.PencilSketch)) {
            detailsActivity.new PencilSketch(detailsActivity.beforepath).execute();
        } else if (detailsActivity.type.equals(Constant.CartoonFace)) {
            detailsActivity.new Cartoonize(detailsActivity.beforepath).execute();
        } else if (detailsActivity.type.equals(Constant.PhotoRepair)) {
            detailsActivity.new PhotoRestore(detailsActivity.beforepath).execute();
        } else if (detailsActivity.type.equals(Constant.RetouchImage)) {
            detailsActivity.new FaceRetouch(detailsActivity.beforepath).execute();
        } else {
            String path = detailsActivity.beforepath;
            Log.e("mylogs", "postImage: ");
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
            detailsActivity.client = asyncHttpClient;
            asyncHttpClient.setTimeout(9999999);
            // Extra form fields are chosen by type, and the last case covers any type not named
            // here.
            if (detailsActivity.type.equals(Constant.EnhancePhoto)) {
                detailsActivity.params.put("Alg", 0);
                detailsActivity.params.put("scaleRadio", 0);
            } else if (detailsActivity.type.equals(Constant.PhotoRepair)) {
                detailsActivity.params.put("scratch", 1);
            } else if (detailsActivity.type.equals(Constant.CartoonFace) || detailsActivity.type.equals(Constant.DenoiseImage) || detailsActivity.type.equals(Constant.Remove_bg)) {
                detailsActivity.params.put("Alg", "slow");
                detailsActivity.params.put("scaleRadio", 4);
            } else if (detailsActivity.type.equals(Constant.RetouchImage)) {
                detailsActivity.params.put("Alg", "slow");
                detailsActivity.params.put("scaleRadio", 2);
            } else {
                detailsActivity.params.put("Alg", 0);
                detailsActivity.params.put("mail", "");
            }
            // The URL follows the type: PhotoRepair and Colorize share Color_Base_url, each other
            // listed type has its own constant, and anything else goes to Retouch_Base_url.
            String url = (detailsActivity.type.equals(Constant.PhotoRepair) || detailsActivity.type.equals(Constant.Colorize)) ? Constant.Color_Base_url : detailsActivity.type.equals(Constant.EnhancePhoto) ? Constant.Enhance_Base_url : detailsActivity.type.equals(Constant.CartoonFace) ? Constant.Face_Cartoon_Base_url : detailsActivity.type.equals(Constant.DenoiseImage) ? Constant.Denoise_Base_url : detailsActivity.type.equals(Constant.Remove_bg) ? Constant.RemoveBG : detailsActivity.type.equals(Constant.PencilSketch) ? Constant.Pencil_base_url : Constant.Retouch_Base_url;
            File file = new File(path);
            // Same 100000-byte threshold as the age path, but larger files are re-encoded as JPEG
            // at quality 90.
            if (file.length() > 100000) {
                try {
                    Compressor compressor = new Compressor(detailsActivity);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(90);
                    detailsActivity.params.put("myfile", compressor.compressToFile(file, file.getName()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    detailsActivity.params.put("myfile", new File(path));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // The reply goes to DetailsUploadReplyHandler, and the handle is stored on the
            // activity as in the age path.
            detailsActivity.requestHandle = detailsActivity.client.post(url, detailsActivity.params, new DetailsUploadReplyHandler(detailsActivity));
        }
    }
}
