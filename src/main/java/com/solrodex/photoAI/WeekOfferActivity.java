/*
 * Shows a subscription offer screen and runs the Google Play Billing purchase for the product
 * "ai_photo_monthly_paid_trial". onCreate builds the BillingClient with a purchase listener and
 * starts its connection through WeekOfferBillingStateListener. That listener queries the product's
 * details, and WeekOfferResponseListener then fills productDetailsList and writes the post-trial
 * price onto the screen. A tap on Get Started looks the product up in that list and launches the
 * billing flow, whose outcome arrives in onPurchasesUpdated. That callback records premium and
 * subscription flags, logs events and acknowledges the first purchase, while the shared isClick
 * flag keeps a second flow from starting during an open one.
 */
package com.solrodex.photoAI;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.common.collect.ImmutableList;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityWeekOfferBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CustomSplashScreen")
public class WeekOfferActivity extends AppCompatActivity {


    /**
     * Assigned before startConnection, so the state listener's callbacks can reach it through this
     * public field.
     */
    public BillingClient billingClient;
    public PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Filled by WeekOfferResponseListener.onProductDetailsResponse and empty until product details
     * arrive.
     */
    public final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
    public final String TAG = WeekOfferActivity.class.getSimpleName();
    public PreferenceManager preferenceManager;
    /**
     * Holds the pricing phase whose formatted price is shown on screen; null until product details
     * are handled.
     */
    public ProductDetails.PricingPhase pricingPhase0 = null;
    public ActivityWeekOfferBinding binding;
    /**
     * True when a new billing flow may start; the click handler clears it, and onPurchasesUpdated
     * or a thrown exception sets it back.
     */
    public boolean isClick = true;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeekOfferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager = new PreferenceManager(this);
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new Handler().postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
        }, 2000);

        // Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
        binding.close.setOnClickListener(v -> {
            FirebaseLogEvents.getInstance(WeekOfferActivity.this);
            FirebaseLogEvents.setEvent("offer_screen_after_onboarding_close");
            finish();
        });



        // Every branch below sets isClick back to true so the button responds again after any
        // result.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // Play already holds this subscription for the account, so the local flags are set
                // to match.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    isClick = true;
                    preferenceManager.setIsPremium(true);
                    preferenceManager.setIsSubscription(true);
                    Toast.makeText(WeekOfferActivity.this, "Already Purchased", Toast.LENGTH_LONG).show();

                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // A cancelled flow and a DEVELOPER_ERROR both log the same skip event and
                    // leave the stored flags untouched.
                    isClick = true;
                    FirebaseLogEvents.getInstance(WeekOfferActivity.this);
                    FirebaseLogEvents.setEvent("skip_premium_screen_from_offer_screen_after_onboarding");

                }

                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                    isClick = true;
                    FirebaseLogEvents.getInstance(WeekOfferActivity.this);
                    FirebaseLogEvents.setEvent("skip_premium_screen_from_offer_screen_after_onboarding");
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // An OK result with a null purchase list falls through to the final else,
                    // which only re-enables the button.
                    isClick = true;
                    for (Purchase purchase : purchases) {
                        // finish does not stop this method, so the acknowledge request below is
                        // still sent before the loop breaks.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            FirebaseLogEvents.getInstance(WeekOfferActivity.this);
                            FirebaseLogEvents.setEvent("purchase_monthly_from_offer_screen_after_onboarding");

                            Toast.makeText(WeekOfferActivity.this, "Subscription activated, Enjoy!", Toast.LENGTH_SHORT).show();
                            preferenceManager.setIsPremium(true);
                            preferenceManager.setIsSubscription(true);
                            setResult(RESULT_OK);
                            finish();
                        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            // The flags stay unset for a pending purchase until a later update
                            // reports it as purchased.
                            Toast.makeText(WeekOfferActivity.this, "Subscription pending!", Toast.LENGTH_SHORT).show();
                        } else {
                            FirebaseLogEvents.getInstance(WeekOfferActivity.this);
                            FirebaseLogEvents.setEvent("purchase_monthly_from_offer_screen_after_onboarding");

                            Toast.makeText(WeekOfferActivity.this, "Subscription not successful!", Toast.LENGTH_SHORT).show();
                        }
                        // Acknowledgement is requested whatever state the first purchase is in;
                        // onAcknowledgePurchaseResponse stores the flags again on OK.
                        AcknowledgePurchaseResponseListener listener = new WeekOfferResponseListener(WeekOfferActivity.this);
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                        // Only the first purchase is handled
                        break;
                    }
                } else {
                    isClick = true;
                }

            }
        };

        // The listener must be set before build for results to reach onPurchasesUpdated, and
        // enablePendingPurchases lets PENDING purchases come back.
        billingClient = BillingClient.newBuilder(WeekOfferActivity.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // Connecting is asynchronous; product details are only queried once
        // WeekOfferBillingStateListener sees setup report OK.
        billingClient.startConnection(new WeekOfferBillingStateListener(WeekOfferActivity.this));

        // From Android 13 back gestures go through OnBackInvokedDispatcher; forwarding to
        // onBackPressed keeps the same back behaviour on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    new OnBackInvokedCallback() {
                        @SuppressLint("SuspiciousIndentation")
                        @Override
                        public void onBackInvoked() {
                            onBackPressed();
                        }
                    });
        }


        binding.getStarted.setOnClickListener(view -> {
            // Reads the stored flag through a new PreferenceManager, so a subscription recorded by
            // the listener blocks another purchase.
            if (new PreferenceManager(getApplicationContext()).isSubscription()) {
                Toast.makeText(WeekOfferActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
            } else if (isClick) {
                // Cleared before the flow starts, so further taps are ignored until
                // onPurchasesUpdated or the catch block resets it.
                isClick = false;
                AdsUtility.showProgressDialog(WeekOfferActivity.this);
                try {
                    // Only the product with this ID is launched; while the list is still empty
                    // nothing is launched.
                    for (int i = 0; i < productDetailsList.size(); i++) {
                        if (productDetailsList.get(i).getProductId().equalsIgnoreCase("ai_photo_monthly_paid_trial")) {
                            launchPurchaseFlow(productDetailsList.get(i));
                            break;
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown by launchPurchaseFlow, for example for a product with no
                    // subscription offers, lands here.
                    isClick = true;
                    e.printStackTrace();
                    e.toString();
                } finally {
                    // Runs as soon as launchBillingFlow returns, so the dialog closes before the
                    // purchase is finished.
                    AdsUtility.hideProgressDialog();

                }
            }
        });


    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));//This code will keep the same color even if we change the theme of an application.
        // Masking uiMode keeps only the night bits; default shares the light branch, so
        // UI_MODE_NIGHT_UNDEFINED also gets light system bars.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            default:
            case Configuration.UI_MODE_NIGHT_NO:/* Night mode is not active, we're using the light theme.*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:/* Night mode is active, we're in night/dark mode.*/
                // SYSTEM_UI_FLAG_VISIBLE clears the light-bar flags, so the system draws light
                // icons on the dark bars.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
        }
    }

    /**
     * productDetails must carry at least one subscription offer; with several offers, the one at
     * index 0 decides the price and trial the user gets.
     */
    public void launchPurchaseFlow(ProductDetails productDetails) {
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()
                );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        billingClient.launchBillingFlow(WeekOfferActivity.this, billingFlowParams);
    }


}
