/*
 * Connects the activity's BillingClient and, once it is up, asks Play for details of the single
 * subscription product "ai_photo_monthly_paid_trial". The answer goes to
 * WeekOfferResponseListener, which stores it in the activity and hides the progress dialog, while
 * a failed setup hides the dialog here.
 */
package com.solrodex.photoAI;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.solrodex.photoAI.ads.AdsUtility;

class WeekOfferBillingStateListener implements BillingClientStateListener {
    private final WeekOfferActivity activity;

    public WeekOfferBillingStateListener(WeekOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Only an OK setup queries product details; any other code ends the wait without them.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ImmutableList productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("ai_photo_monthly_paid_trial")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();
            activity.billingClient.queryProductDetailsAsync(params, new WeekOfferResponseListener(activity));
        } else {
            AdsUtility.hideProgressDialog();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Starts a new connection right away with a fresh listener, so each successful reconnect
        // repeats the product query.
        activity.billingClient.startConnection(new WeekOfferBillingStateListener(activity));
    }
}
