/*
 * Click handler for the delete button on the result screen. It logs an event and then shows a
 * confirmation dialog, where Cancel only dismisses it. Confirming deletes the file named by the
 * imgpath extra: by File.delete below API 30, and through the content resolver with a FileProvider
 * URI from API 30 on. If the user is not premium and the ad count is above its total, an
 * interstitial is shown after a delay before the activity finishes. Otherwise the ad count is
 * recorded and the activity finishes at once.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.content.ContentResolver;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import java.io.File;

class ResultDeleteClickListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultDeleteClickListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("delete_tapped_from_single_photo_" + this.resultActivity.selectedFunctionEvent + "_history_processing_screen");
        final Dialog dialog = new Dialog(this.resultActivity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialogue_delete);
        // With cancel disabled, back press and outside touches do nothing, so one of the two
        // buttons has to be used.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnDlt).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                dialog.dismiss();
                // The labeled block lets the pre-30 path jump past the content-resolver code with
                // break deleteImage.
                deleteImage: {
                    try {
                        if (Build.VERSION.SDK_INT < 30) {
                            new File(resultActivity.getIntent().getStringExtra("imgpath")).delete();
                            break deleteImage;
                        }
                        // Android 11 and later delete through the content resolver
                        final ContentResolver contentResolver = resultActivity.context.getContentResolver();
                        final File file = new File(resultActivity.getIntent().getStringExtra("imgpath"));
                        // On API 30 and later, a missing file means no delete call is made.
                        if (file.exists()) {
                            contentResolver.delete(FileProvider.getUriForFile(resultActivity.context, "com.solrodex.photoAI.provider", file), null, null);
                        }
                    }
                    catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                }
                // Example: a non-premium user with count 6 and total 5 takes the ad path. The same
                // user with count 5 and total 5 takes the else path, as does any premium user.
                if (!resultActivity.preferenceManager.isPremium() && resultActivity.preferenceManager.getAdsCount() > resultActivity.preferenceManager.getAdsTotalCount()) {
                    AdsUtility.showProgressAdsDialog(resultActivity.context);
                    // The ad is requested 700 ms after the progress ad dialog is shown, on a
                    // Handler bound to the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdsUtility.loadAndShowInterAds(resultActivity, new OnAdsResult() {
                                @Override
                                public void onClose() {
                                    AdsUtility.hideProgressDialog();
                                    dialog.dismiss();
                                    resultActivity.finish();
                                }
                            });
                        }
                    }, 700L);
                }
                else {
                    AdsUtility.hideProgressDialog();
                    // On this path, the ad count is recorded through AdsUtility before finishing.
                    AdsUtility.setAdsCount(resultActivity.context);
                    resultActivity.finish();
                }
            }
        });
        dialog.show();
    }
}
