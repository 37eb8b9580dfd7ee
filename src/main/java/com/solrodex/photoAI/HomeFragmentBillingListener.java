/*
 * Handles two Play Billing callbacks for HomeFragment. A purchase acknowledgement marks the user
 * premium on success, or shows a toast for the failure code. A product-details reply stores the
 * products, opens the sample dialog and fills in the monthly price. Both write through the
 * fragment's PreferenceManager, and the details path hides the shared progress dialog on every
 * exit.
 */
package com.solrodex.photoAI;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;

import java.util.List;

public final class HomeFragmentBillingListener implements ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    public final HomeFragment homeFragment;

    public HomeFragmentBillingListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        HomeFragment homeFragment = this.homeFragment;
        // getClass() on the fragment serves as a null check, so a null field throws
        // NullPointerException before any result is read.
        homeFragment.getClass();
        // These are BillingClient response codes: 0 OK, 1 user cancelled, 2 service unavailable, 5
        // developer error, 7 item already owned, 12 network error. Codes 1 and 5 are left silent.
        int i = billingResult.getResponseCode();
        if (i == 0) {
            PreferenceManager preferenceManager = homeFragment.preferenceManager;
            preferenceManager.setIsPremium(true);
            preferenceManager.setIsSubscription(true);
        } else if (i == 5 || i == 1) {
        } else {
            // Reached only for codes other than 0, 1 and 5; any code not matched below falls
            // through to the generic failure toast.
            if (i == 7) {
                Toast.makeText(homeFragment.activity, "Already Purchased!", 0).show();
            } else if (i == 12) {
                Toast.makeText(homeFragment.activity, "network error!", 0).show();
            } else if (i == 2) {
                Toast.makeText(homeFragment.activity, "service_unavailable!", 0).show();
            } else {
                Toast.makeText(homeFragment.activity, "Subscription not successful!", 0).show();
            }
        }
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        HomeFragment homeFragment = this.homeFragment;
        // The shared list is replaced rather than appended to before showSampleDialog runs, so the
        // dialog sees only this reply's products; the price below is resolved after the dialog
        // call.
        homeFragment.productDetailsList.clear();
        homeFragment.productDetailsList.addAll(productDetailsList);
        homeFragment.showSampleDialog();
        try {
            try {
                for (int i = 0; i < productDetailsList.size(); i++) {
                    // Only the product id ai_photo_month_sub, compared case-insensitively, updates
                    // the price; other products are stored but otherwise ignored.
                    if (productDetailsList.get(i).getProductId().equalsIgnoreCase("ai_photo_month_sub")) {
                        // Uses the first offer only; with two or more pricing phases it takes the
                        // second (index 1), otherwise the only one, e.g. phases [A, B] give B and
                        // [A] gives A.
                        if (productDetailsList.get(i).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 1) {
                            homeFragment.pricingPhase0 = productDetailsList.get(i).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1);
                        } else {
                            homeFragment.pricingPhase0 = productDetailsList.get(i).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
                        }
                        homeFragment.binding.monthText.setText("For Just " + homeFragment.pricingPhase0.getFormattedPrice());
                        // The same "For Just <price>" text is saved under MonthPrice with
                        // commit(), which writes synchronously.
                        homeFragment.preferenceManager.editor.putString("MonthPrice", "For Just " + homeFragment.pricingPhase0.getFormattedPrice()).commit();
                    }
                }
            } catch (Exception e) {
                // A missing offer, an empty phase list or any other failure is only logged, and it
                // ends the scan at that product.
                e.printStackTrace();
            }
        } finally {
            // Runs whether or not parsing failed, so the shared progress dialog is hidden on every
            // path through this method.
            AdsUtility.hideProgressDialog();
        }
    }
}
