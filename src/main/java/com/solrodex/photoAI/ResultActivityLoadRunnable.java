/*
 * Runs a deferred step for ResultActivity chosen by classId. Ids 1 and 2 load an interstitial
 * carrying the filter- or edit-opening callback and close the progress dialog. Id 0 fills the
 * result screen and attaches its listeners, and any other id loads an interstitial with the
 * remove-object callback. Id 0 reads the intent extras and shared Constant fields and writes
 * beforePath, type, filename and file back onto the activity for later handlers.
 */
package com.solrodex.photoAI;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solrodex.photoAI.ads.AdsUtility;

import java.io.File;

public final class ResultActivityLoadRunnable implements Runnable
{
    public final int classId;
    public final ResultActivity resultActivity;

    public ResultActivityLoadRunnable(ResultActivity resultActivity, int i) {
        this.classId = i;
        this.resultActivity = resultActivity;
    }

    @Override
    public final void run() {
        final int classId = this.classId;
        final ResultActivity resultActivity = this.resultActivity;
        switch (classId) {
            // Default covers every id other than 0, 1 and 2, and unlike the two ad branches below
            // it leaves the progress dialog open.
            default: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultOpenRemoveObjectOnAdClose(resultActivity));
                break;
            }
            case 2: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultOpenEditOnAdClose(resultActivity));
                AdsUtility.hideProgressDialog();
                break;
            }
            case 1: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultOpenFilterOnAdClose(resultActivity));
                AdsUtility.hideProgressDialog();
                break;
            }
            case 0: {
                // Three image sources are checked in this order: a pos extra with a beforepath, a
                // history row named by imgpath, or the bitmaps held in Constant. If both extras
                // are present, pos wins.
                if (resultActivity.getIntent().hasExtra("pos")) {
                    resultActivity.findViewById(R.id.loaderView).setVisibility(View.GONE);
                    resultActivity.getIntent().getIntExtra("pos", 0);
                    final String beforePath = resultActivity.getIntent().getStringExtra("beforepath");
                    resultActivity.beforePath = beforePath;
                    resultActivity.type = resultActivity.getIntent().getStringExtra("type");
                    // The rest of this display happens when Glide delivers the bitmap to
                    // ResultBeforeImageTarget, after run has returned.
                    Glide.with(resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions())
                            .load(beforePath).into(new ResultBeforeImageTarget(resultActivity));
                }
                else if (resultActivity.getIntent().hasExtra("imgpath")) {
                    resultActivity.binding.btnReset.setVisibility(View.INVISIBLE);
                    resultActivity.findViewById(R.id.loaderView).setVisibility(View.VISIBLE);
                    resultActivity.findViewById(R.id.shimmerLayout).setVisibility(View.GONE);
                    final String stringExtra = resultActivity.getIntent().getStringExtra("imgpath");
                    // The file name after the last slash is the database key, as in the view
                    // action of ResultActivityClickListener.
                    final String substring = stringExtra.substring(stringExtra.lastIndexOf("/") + 1);
                    // The comparison view shows the row's before and after images. beforePath is
                    // then set to the row's after image, the same value placed in Constant.newUrl
                    // and imgSave.
                    resultActivity.compareview.loadImagesByUrl(resultActivity.db.getFilter(substring).before, resultActivity.db.getFilter(substring).after);
                    Constant.newUrl = resultActivity.db.getFilter(substring).after;
                    Glide.with(resultActivity.getApplicationContext()).load(resultActivity.db.getFilter(substring).after).into(resultActivity.imgSave);
                    resultActivity.beforePath = resultActivity.db.getFilter(substring).after;
                    Glide.with(resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions())
                            .load(resultActivity.db.getFilter(substring).after).into(new ResultHistoryImageTarget(resultActivity));
                }
                else {
                    resultActivity.findViewById(R.id.loaderView).setVisibility(View.GONE);
                    // With no extras, both bitmaps come from Constant, and newBitmap shares the
                    // after bitmap object.
                    resultActivity.compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
                    Constant.newBitmap = Constant.afterBitmaps;
                    resultActivity.imgSave.setImageBitmap(Constant.afterBitmaps);
                }
                // Listeners are attached for every source, after the image branch has started its
                // loads.
                resultActivity.findViewById(R.id.btnRemoveAds).setOnClickListener(new ResultRemoveAdsClickListener(resultActivity));
                resultActivity.findViewById(R.id.loaderView).setOnClickListener(new ResultDeleteClickListener(resultActivity));
                resultActivity.findViewById(R.id.btnFilter).setOnClickListener(new ResultSkipAdsClickListener(resultActivity));
                resultActivity.findViewById(R.id.btnEdit).setOnClickListener(new ResultBackClickListener(resultActivity));
                // filename must be set before file, which prefixes it: a time of T milliseconds
                // gives photo_ai_T.png under Constant.filePath.
                resultActivity.filename = System.currentTimeMillis() + ".png";
                resultActivity.file = new File(Constant.filePath, "photo_ai_" + resultActivity.filename);
                resultActivity.findViewById(R.id.btnShare).setOnClickListener(new ResultSaveClickListener(resultActivity));
                resultActivity.findViewById(R.id.save).setOnClickListener(new ResultWatchAdsClickListener(resultActivity));
                resultActivity.findViewById(R.id.home).setOnClickListener(new ResultShareClickListener(resultActivity));
                resultActivity.findViewById(R.id.share_facebook).setOnClickListener(new ResultFacebookShareListener(resultActivity));
                resultActivity.findViewById(R.id.share_whatsapp).setOnClickListener(new ResultWhatsAppShareListener(resultActivity));
                resultActivity.findViewById(R.id.share_instagram).setOnClickListener(new ResultInstagramShareListener(resultActivity));
                break;
            }
        }
    }
}
