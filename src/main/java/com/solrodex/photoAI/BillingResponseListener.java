/*
 * Receives two billing callbacks for ExploreActivity and writes the results straight into that
 * activity's fields. A purchase acknowledgement sets the premium and subscription flags in the
 * preference store, or shows a toast for the kind of failure. A product-details answer replaces
 * the activity's product list, picks a pricing phase of the monthly trial product and writes its
 * price into the offer text. Both callbacks rely on the activity still holding its binding and
 * preference manager.
 */
package com.solrodex.photoAI;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.solrodex.photoAI.ads.AdsUtility;

import java.util.List;

public final class BillingResponseListener implements AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {


    private final ExploreActivity activity;

    public BillingResponseListener(ExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // Only OK sets both flags. Developer errors and user cancellations fall through with no
        // message, and every other code shows a toast.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            activity.preferenceManager.setIsPremium(true);
            activity.preferenceManager.setIsSubscription(true);
        } else if (responseCode != BillingClient.BillingResponseCode.DEVELOPER_ERROR
                && responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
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
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

        // Clearing before adding keeps the activity's list equal to this one answer, so repeated
        // queries after reconnects do not pile up duplicate products.
        activity.productDetailsList.clear();
        activity.productDetailsList.addAll(productDetailsList);

        try {
            for (int i = 0; i < activity.productDetailsList.size(); i++) {

                if (activity.productDetailsList.get(i).getProductId().equalsIgnoreCase("ai_photo_monthly_paid_trial")) {
                    // Prefer the second pricing phase (the price after the trial) when present
                    if (productDetailsList.get(i).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 1) {
                        // With phases [trial, monthly], index 1 is the monthly price shown. With a
                        // single phase, that phase is used instead. Only the product's first offer
                        // is ever read.
                        activity.pricingPhase = productDetailsList.get(i).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1);

                        activity.binding.txtData.setText("Access to Ai filters, HD downloads." +
                                "\nStart 1 month trial, then only " + activity.pricingPhase.getFormattedPrice() + "/month");
                    } else {

                        activity.pricingPhase = productDetailsList.get(i).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);

                        activity.binding.txtData.setText("Access to Ai filters, HD downloads." +
                                "\nStart 1 month trial, then only " + activity.pricingPhase.getFormattedPrice() + "/month");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the lookup throws, for example when the product has no offers and
            // get(0) fails, so the progress dialog is always closed.
            AdsUtility.hideProgressDialog();
        }
    }

}
