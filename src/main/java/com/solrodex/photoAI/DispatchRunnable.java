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
            case 1:
                DetailsActivity$17$1 detailsCallback = (DetailsActivity$17$1) this.target;
                AdsUtility.loadInterstitialAd(detailsCallback.this$1.this$0, new DetailsActivity$17$1$1(detailsCallback));
                AdsUtility.hideProgressDialog();
                return;
            case 2:
                DetailsActivity$20$1 detailsCallback2 = (DetailsActivity$20$1) this.target;
                AdsUtility.loadInterstitialAd(detailsCallback2.this$1.this$0, new DetailsActivity$20$1$1(detailsCallback2));
                AdsUtility.hideProgressDialog();
                return;
            case 3:
                MultipleImageActivity multipleImageActivity = (MultipleImageActivity) this.target;
                int i = MultipleImageActivity.$r8$clinit;
                multipleImageActivity.getClass();
                AdsUtility.loadInterstitialAd(multipleImageActivity, new MultipleImageActivity$5());
                AdsUtility.hideProgressDialog();
                return;
            case 4:
                ResultActivity$18$2 resultCallback = (ResultActivity$18$2) this.target;
                AdsUtility.loadInterstitialAd(resultCallback.this$1.this$0, new ImageAdapter$$ExternalSyntheticLambda3(1, resultCallback));
                return;
            case 5:
                ((ExploreActivity) this.target).binding.close.setVisibility(0);
                return;
            case 6:
                ImageAdapter imageAdapter = (ImageAdapter) this.target;
                imageAdapter.getClass();
                ImageAdapter$$ExternalSyntheticLambda3 adClosedCallback = new ImageAdapter$$ExternalSyntheticLambda3(0, imageAdapter);
                AdsUtility.loadInterstitialAd(imageAdapter.context, adClosedCallback);
                AdsUtility.hideProgressDialog();
                return;
            default:
                ((WeekOfferActivity) this.target).binding.close.setVisibility(0);
                return;
        }
    }
}
