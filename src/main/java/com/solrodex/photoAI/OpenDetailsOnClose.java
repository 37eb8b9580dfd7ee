/*
 * Ad callback used by FilterlistAdapter.newActivity: when the interstitial closes, it hides the
 * progress dialog and opens DetailsActivity with the stored tile type as the "type" extra, using
 * the adapter's context at that moment.
 */
package com.solrodex.photoAI;

import android.content.Intent;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;

class OpenDetailsOnClose implements OnAdsResult {
    private final FilterlistAdapter adapter;
    private final String type;

    OpenDetailsOnClose(FilterlistAdapter adapter, String type) {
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
