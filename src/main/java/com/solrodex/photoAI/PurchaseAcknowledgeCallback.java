/*
 * Sets the premium and subscription flags when the acknowledgement returns OK. Otherwise it tells
 * the user with a toast, except for developer errors and user cancellations, which pass silently.
 */
package com.solrodex.photoAI;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/**
 * Answer to the acknowledgement of a purchase made on the premium screen: an acknowledged
 * purchase keeps both premium flags set; a failure is told with a toast.
 */
class PurchaseAcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    private final PremiumActivity activity;

    public PurchaseAcknowledgeCallback(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // Both flags are written together, so a later isSubscription check, such as the watermark
        // choice when a result is saved, sees the purchase.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            activity.preferenceManager.setIsPremium(true);
            activity.preferenceManager.setIsSubscription(true);
        } else if (responseCode != BillingClient.BillingResponseCode.DEVELOPER_ERROR
                && responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            // Only ITEM_ALREADY_OWNED, NETWORK_ERROR and SERVICE_UNAVAILABLE get their own
            // message. Every other code, such as ERROR or BILLING_UNAVAILABLE, falls to the
            // generic "not successful" toast.
            if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Toast.makeText(activity, "Subscription already owned!", Toast.LENGTH_SHORT).show();
            } else if (responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR) {
                Toast.makeText(activity, "network error!", Toast.LENGTH_SHORT).show();
            } else if (responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                Toast.makeText(activity, "service_unavailable!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Subscription not successful!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
