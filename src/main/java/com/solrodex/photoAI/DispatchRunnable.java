package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.AdsUtility;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((HomeFragment) this.target).dialog.show();
                return;
            case 2:
                DetailsSaveDoneRunnable detailsCallback2 = (DetailsSaveDoneRunnable) this.target;
                AdsUtility.loadInterstitialAd(detailsCallback2.thread.activity, new DetailsOpenResultOnAdClose(detailsCallback2));
                AdsUtility.hideProgressDialog();
                return;
            case 3:
                MultipleImageActivity multipleImageActivity = (MultipleImageActivity) this.target;
                int i = MultipleImageActivity.$r8$clinit;
                multipleImageActivity.getClass();
                AdsUtility.loadInterstitialAd(multipleImageActivity, new MultipleImageActivity$5());
                AdsUtility.hideProgressDialog();
                return;
            case 5:
                ((ExploreActivity) this.target).binding.close.setVisibility(0);
                return;
            case 6:
                ImageAdapter imageAdapter = (ImageAdapter) this.target;
                imageAdapter.getClass();
                MultiCallback adClosedCallback = new MultiCallback(0, imageAdapter);
                AdsUtility.loadInterstitialAd(imageAdapter.context, adClosedCallback);
                AdsUtility.hideProgressDialog();
                return;
            default:
                ((WeekOfferActivity) this.target).binding.close.setVisibility(0);
                return;
        }
    }
}
