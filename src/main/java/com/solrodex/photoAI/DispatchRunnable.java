/*
 * Runs one of several UI actions chosen by an integer type, casting the stored target to the class
 * that action needs. The caller must pair each type with a matching target, or the cast throws
 * ClassCastException. Three cases request an interstitial ad and then hide the shared progress
 * dialog; the others show a dialog or reveal a close button.
 */
package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.ads.AdsUtility;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((HomeFragment) this.target).dialog.show();
                return;
            case 2:
                DetailsSaveDoneRunnable saveDone = (DetailsSaveDoneRunnable) this.target;
                // The target here is the save-done task, whose thread's activity supplies the
                // context for the ad request.
                AdsUtility.loadInterstitialAd(saveDone.thread.activity, new DetailsOpenResultOnAdClose(saveDone));
                AdsUtility.hideProgressDialog();
                return;
            case 3:
                MultipleImageActivity multipleImageActivity = (MultipleImageActivity) this.target;
                AdsUtility.loadInterstitialAd(multipleImageActivity, new MultipleImageActivity.HideProgressOnAdClose());
                AdsUtility.hideProgressDialog();
                return;
            case 5:
                ((ExploreActivity) this.target).binding.close.setVisibility(View.VISIBLE);
                return;
            case 6:
                ImageAdapter imageAdapter = (ImageAdapter) this.target;
                MultiCallback adClosedCallback = new MultiCallback(0, imageAdapter);
                AdsUtility.loadInterstitialAd(imageAdapter.context, adClosedCallback);
                AdsUtility.hideProgressDialog();
                return;
            // Any type not listed above, including 1 and 4, lands here and treats the target as a
            // WeekOfferActivity.
            default:
                ((WeekOfferActivity) this.target).binding.close.setVisibility(View.VISIBLE);
                return;
        }
    }
}
