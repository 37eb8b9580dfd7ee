/*
 * Finishes the ad path of BeforeAfterAdapter.newActivity: when the interstitial closes, it hides
 * the progress dialog and opens DetailsActivity from the adapter's activity, passing the stored
 * feature label as "type".
 */
package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;

class DetailsAdsResult implements OnAdsResult {
    private final BeforeAfterAdapter adapter;
    private final String type;

    public DetailsAdsResult(BeforeAfterAdapter adapter, String type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClose() {
        AdsUtility.hideProgressDialog();
        Intent intent = new Intent(adapter.context, DetailsActivity.class);
        intent.putExtra("type", type);
        adapter.context.startActivity(intent);
    }
}
