/*
 * Handles two billing callbacks for WeekOfferActivity: the product details answer and the purchase
 * acknowledgement result. Product details replace the activity's productDetailsList, and after a
 * short delay on the main thread the matching product's post-trial price is written into
 * txtTryMonthly. An OK acknowledgement stores the premium and subscription flags, and other codes
 * show a message, except developer errors and cancellations.
 */
package com.solrodex.photoAI;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.solrodex.photoAI.ads.AdsUtility;

import java.util.List;

public final class WeekOfferResponseListener implements ProductDetailsResponseListener,
        AcknowledgePurchaseResponseListener {

    private final WeekOfferActivity activity;

    public WeekOfferResponseListener(WeekOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // onPurchasesUpdated may already have stored these for a PURCHASED purchase; writing
            // them again keeps the same values.
            activity.preferenceManager.setIsPremium(true);
            activity.preferenceManager.setIsSubscription(true);
        } else if (responseCode != BillingClient.BillingResponseCode.DEVELOPER_ERROR
                && responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            // Developer errors and user cancellations are not reported to the user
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

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
        // Clearing before addAll makes each response replace earlier results instead of appending
        // to them.
        activity.productDetailsList.clear();
        activity.productDetailsList.addAll(list);
        // Posting to the main looper 300 ms later means the text update runs on the UI thread,
        // whichever thread delivered this callback.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                for (int i = 0; i < activity.productDetailsList.size(); i++) {
                    // list and productDetailsList hold the same elements in the same order, so
                    // index i names the same product in both; for phases [free trial, monthly] the
                    // size is 2 and index 1 is picked, while a single [monthly] phase picks index
                    // 0.
                    if (activity.productDetailsList.get(i).getProductId().equalsIgnoreCase("ai_photo_monthly_paid_trial")) {
                        // With more than one phase, the second phase holds the price after the trial
                        if (list.get(i).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 1) {
                            activity.pricingPhase0 = activity.productDetailsList.get(i).getSubscriptionOfferDetails().get(0)
                                    .getPricingPhases().getPricingPhaseList().get(1);
                        } else {
                            activity.pricingPhase0 = activity.productDetailsList.get(i).getSubscriptionOfferDetails().get(0)
                                    .getPricingPhases().getPricingPhaseList().get(0);
                        }
                        activity.binding.txtTryMonthly.setText("1 month trial, then only "
                                + activity.pricingPhase0.getFormattedPrice() + " monthly");
                        // Stops at the first matching product; the finally block still hides the
                        // progress dialog.
                        return;
                    }
                }
            } catch (Exception e) {
                // A product without subscription offers or pricing phases ends here, leaving the
                // text unchanged.
                e.printStackTrace();
            } finally {
                AdsUtility.hideProgressDialog();
            }
        }, 300);
    }
}
