package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;

/**
 * Result of the interstitial shown on the batch screen (DispatchRunnable case 3): when the ad
 * closes, the progress dialog shown while it loaded goes away.
 */
final class MultipleImageActivity$5 implements OnAdsResult {
    @Override
    public final void onClose() {
        AdsUtility.hideProgressDialog();
    }
}
