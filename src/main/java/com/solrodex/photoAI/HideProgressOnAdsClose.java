/*
 * Ad result callback that hides the shared progress dialog once an ad closes.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;

class HideProgressOnAdsClose implements OnAdsResult {
    @Override
    public void onClose() {
        AdsUtility.hideProgressDialog();
    }
}
