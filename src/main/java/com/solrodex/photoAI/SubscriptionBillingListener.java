/*
 * Listens to the Play Billing connection. Once setup succeeds, it queries the user's subscription
 * purchases and passes them, with the client, to the home fragment. Failure or disconnection only
 * closes the progress dialog.
 */
package com.solrodex.photoAI;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.solrodex.photoAI.ads.AdsUtility;

class SubscriptionBillingListener implements BillingClientStateListener {
    private final HomeFragment fragment;
    private final BillingClient billingClient;

    SubscriptionBillingListener(HomeFragment fragment, BillingClient billingClient) {
        this.fragment = fragment;
        this.billingClient = billingClient;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // No reconnect is tried, so the dialog is closed.
        AdsUtility.hideProgressDialog();
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            // The result arrives asynchronously.
            billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult1, purchaseList) -> fragment.onPurchasesFetched(billingResult1, purchaseList,billingClient));
        } else {
            AdsUtility.hideProgressDialog();
        }
    }
}
