/*
 * One object serving three callback interfaces, with target cast to a different type in each
 * callback: FilterImageActivity for a saved bitmap, ImageAdapter for a closed ad, and
 * SplashActivity for an app-open ad. A target of the wrong type throws ClassCastException at the
 * cast, so callers must pair each callback with its matching target.
 */
package com.solrodex.photoAI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.ads.OnShowAppOpenAd;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;

public final class MultiCallback implements OnAdsResult, OnSaveBitmap, OnShowAppOpenAd {
    public final int classId;
    public final Object target;

    public MultiCallback(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // ja.burhanrashid52.photoeditor.OnSaveBitmap
    public void onBitmapReady(Bitmap bitmap) {
        // Used only with a FilterImageActivity target; stores the bitmap in the view, the shared
        // Constant field and the activity, then returns RESULT_OK and closes.
        FilterImageActivity filterImageActivity = (FilterImageActivity) target;
        filterImageActivity.binding.image.getSource().setImageBitmap(bitmap);
        Constant.filterBitmap = bitmap;
        filterImageActivity.adjustedBitmap = bitmap;
        filterImageActivity.binding.temp.setImageBitmap(bitmap);
        filterImageActivity.setResult(Activity.RESULT_OK);
        filterImageActivity.onBackPressed();
    }

    @Override // com.solrodex.photoAI.ads.OnAdsResult
    public void onClose() {
        // classId 0 expects an ImageAdapter and reloads its history.
        switch (classId) {
            // Only case 0 acts; any other classId returns from onClose without doing anything.
            case 0:
                ImageAdapter imageAdapter = (ImageAdapter) target;
                AdsUtility.hideProgressDialog();
                imageAdapter.historyFragment.new GetData().execute(new Void[0]);
                return;
        }
    }

    @Override // com.solrodex.photoAI.ads.OnShowAppOpenAd
    public void onShow() {
        SplashActivity splashActivity = (SplashActivity) target;
        // The event_type extra is forwarded to MainActivity only when the splash intent carries
        // it.
        if (splashActivity.getIntent().hasExtra("event_type")) {
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class).putExtra("event_type", splashActivity.getIntent().getStringExtra("event_type")));
        } else {
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        }
        // Finishing the splash removes it from the back stack, so back from MainActivity does not
        // return to it.
        splashActivity.finish();
    }
}
