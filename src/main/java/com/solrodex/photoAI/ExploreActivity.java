/*
 * Shows the premium offer screen after onboarding and runs the purchase of one monthly
 * subscription through Play Billing. onCreate builds the billing client with a purchase-update
 * listener and connects it. The connection and product-details listeners then fill
 * productDetailsList, pricingPhase and the offer text through this activity's public fields. A tap
 * on the purchase button launches the billing flow for the matching product, and the isClick flag
 * blocks repeat taps until a result arrives. Closing the screen or completing a purchase moves on
 * to MainActivity.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.common.collect.ImmutableList;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityExploreBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import java.util.ArrayList;

public class ExploreActivity extends AppCompatActivity {
    public ActivityExploreBinding binding;

    public PreferenceManager preferenceManager;
    public BillingClient billingClient;
    /**
     * Filled only by BillingResponseListener. It stays empty until the product query answers, so a
     * tap before then launches nothing.
     */
    public final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
    public final String TAG = "ExploreActivity";

    public ProductDetails.PricingPhase pricingPhase = null;
    /**
     * Guards against launching the purchase twice. It is cleared on a tap and set back by every
     * branch of the purchase-update listener, or when launching throws.
     */
    public boolean isClick = true;
    public PurchasesUpdatedListener purchasesUpdatedListener;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExploreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager = new PreferenceManager(this);
        FirebaseLogEvents.getInstance(this).setEvent("premium_screen_after_onboarding");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        Handler handler = new Handler();
        // The Handler is bound to the main looper of onCreate, so the button's background change
        // runs on the UI thread two seconds after creation.
        handler.postDelayed(this::highlightPurchaseButton, 2000);

        binding.close.setOnClickListener(v -> {
            FirebaseLogEvents.getInstance(this).setEvent("premium_screen_after_onboarding_close");
            startActivity(new Intent(ExploreActivity.this, MainActivity.class));
            finish();
        });

        // Handles every result of launchBillingFlow, and each branch re-enables the button through
        // isClick. An already-owned result sets the premium flags with no acknowledgement. A
        // developer error or a cancellation only logs a skip event.
        purchasesUpdatedListener = (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                isClick = true;
                preferenceManager.setIsPremium(true);
                preferenceManager.setIsSubscription(true);

                Toast.makeText(ExploreActivity.this, "Already Purchased", Toast.LENGTH_LONG).show();

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                isClick = true;
                FirebaseLogEvents.getInstance(ExploreActivity.this).setEvent("skip_premium_screen_from_premium_screen_after_onboarding");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                isClick = true;
                FirebaseLogEvents.getInstance(ExploreActivity.this).setEvent("skip_premium_screen_from_premium_screen_after_onboarding");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                isClick = true;
                // Whatever the state of the first purchase, its token is then acknowledged, and
                // BillingResponseListener sets the flags again or shows a toast from that
                // response.
                for (final Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        FirebaseLogEvents.getInstance(ExploreActivity.this).setEvent("purchase_monthly_from_premium_screen_after_onboarding");
                        Toast.makeText(ExploreActivity.this, "Subscription activated, Enjoy!", Toast.LENGTH_SHORT).show();
                        preferenceManager.setIsPremium(true);
                        preferenceManager.setIsSubscription(true);
                        startActivity(new Intent(ExploreActivity.this, MainActivity.class));
                        finish();
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        Toast.makeText(ExploreActivity.this, "Subscription pending!", Toast.LENGTH_SHORT).show();
                    } else {
                        FirebaseLogEvents.getInstance(ExploreActivity.this).setEvent("purchase_monthly_failed_from_premium_screen_after_onboarding");
                        Toast.makeText(ExploreActivity.this, "Subscription not successful!", Toast.LENGTH_SHORT).show();
                    }
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    BillingResponseListener billingResponseListener = new BillingResponseListener(ExploreActivity.this);
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResponseListener);
                    // Only the first purchase in the update is handled
                    break;
                }
            } else {

                isClick = true;
            }
        };
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(purchasesUpdatedListener);
        // Pending purchases must be enabled before build(), or the library's builder rejects the
        // build. PENDING states then reach the listener above.
        builder.enablePendingPurchases();
        billingClient = builder.build();
        // Connecting starts the chain that fills productDetailsList through
        // BillingConnectionListener and BillingResponseListener.
        billingClient.startConnection(new BillingConnectionListener(this));

        binding.llButton.setOnClickListener(view -> {
            // A user already marked as subscribed only gets a toast, and no billing flow starts.
            PreferenceManager preferenceManager = new PreferenceManager(getApplicationContext());
            if (preferenceManager.isSubscription()) {
                Toast.makeText(ExploreActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
            } else {
                if (isClick) {
                    isClick = false;

                    // The dialog is hidden again in finally as soon as the flow is launched,
                    // because launchBillingFlow returns without waiting for the purchase.
                    AdsUtility.showProgressDialog(ExploreActivity.this);

                    try {
                        for (int i = 0; i < productDetailsList.size(); i++) {
                            if (productDetailsList.get(i).getProductId().equalsIgnoreCase("ai_photo_monthly_paid_trial")) {
                                launchPurchaseFlow(productDetailsList.get(i));
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A failure while launching, such as a product without subscription
                        // offers, re-enables the button.
                        e.printStackTrace();
                        isClick = true;
                        e.toString();
                    } finally {
                        AdsUtility.hideProgressDialog();
                    }
                }
            }
        });

    }

    /**
     * Called once, from the delayed task posted in onCreate.
     */
    private void highlightPurchaseButton() {
        binding.llButton.setBackgroundResource(R.drawable.premium_bt_bkg_yellow);
    }

    /**
     * Builds billing parameters for the single product with the offer token of its first
     * subscription offer, the same offer whose price BillingResponseListener shows. It throws if
     * that offer list is null or empty, and the click handler catches this.
     */
    public final void launchPurchaseFlow(final ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder builderProduct = BillingFlowParams.ProductDetailsParams.newBuilder();
        builderProduct.setProductDetails(productDetails);
        builderProduct.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());

        ImmutableList productList = ImmutableList.of(builderProduct.build());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setProductDetailsParamsList(productList);

        billingClient.launchBillingFlow(ExploreActivity.this, builder.build());
    }


}
