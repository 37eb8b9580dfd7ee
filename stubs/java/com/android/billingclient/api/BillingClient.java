// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (library not served).
// A local "store" that answers unpaid: the connection sets up OK, no purchase is owned, product details come
// from a small price table, a purchase flow ends with USER_CANCELED, and acknowledging an owned PURCHASED purchase
// is OK (a pending one answers DEVELOPER_ERROR, as the store does).
// Every callback is posted to the main looper. Only a test changes this, through the static test hooks
// (setTestPurchases, setTestBillingFlowResult, getTestLaunchedProductIds, reset); nothing in the app calls them.
// Keeps the public Builder(Context) constructor and the obfuscated public field Builder.zzd (purchases listener)
// that the decompiled callers use.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static final Object LOCK = new Object();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static final List<String> launchedProductIds = new ArrayList<>();
    private static int flowResponseCode = BillingResponseCode.USER_CANCELED;
    private static int flowPurchaseState = Purchase.PurchaseState.PURCHASED;
    private static int purchaseCount = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * The params are ignored: all owned purchases are answered, while Play Billing answers only
     * those of the requested product type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases;
        synchronized (LOCK) {
            purchases = new ArrayList<>(ownedPurchases);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            productDetailsList.add(productDetailsFor(product.productId));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), productDetailsList));
    }

    /**
     * No purchase screen is shown: the call returns OK, and the outcome set by the test reaches
     * the purchases listener later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams productDetailsParams : params.productDetailsParamsList) {
            productIds.add(productDetailsParams.productDetails.getProductId());
        }
        int responseCode;
        List<Purchase> purchases = null;
        synchronized (LOCK) {
            launchedProductIds.addAll(productIds);
            responseCode = flowResponseCode;
            if (responseCode == BillingResponseCode.OK) {
                purchaseCount++;
                Purchase purchase = new Purchase("GPA.0000-0000-0000-" + purchaseCount, "purchase-token-" + purchaseCount,
                        productIds, flowPurchaseState, false);
                ownedPurchases.add(purchase);
                purchases = Collections.singletonList(purchase);
            }
        }
        BillingResult result = new BillingResult(responseCode, responseCode == BillingResponseCode.OK ? "" : "User canceled.");
        List<Purchase> updated = purchases;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, updated));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        synchronized (LOCK) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        // As the store: a purchase not yet paid (pending) cannot be acknowledged
                        result = new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Purchase is not in the PURCHASED state.");
                        break;
                    }
                    purchase.acknowledged = true;
                    result = new BillingResult(BillingResponseCode.OK, "");
                    break;
                }
            }
        }
        BillingResult acknowledged = result;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(acknowledged));
    }

    /**
     * The price table of the known subscription ids; an unknown id gets a price derived from its hash.
     * ai_photo_monthly_paid_trial has two phases: the paid trial month, then the regular monthly price.
     */
    private static ProductDetails productDetailsFor(String productId) {
        List<String> prices;
        switch (productId) {
            case "ai_photo_monthly_paid_trial":
                prices = Arrays.asList("$0.99", "$4.99");
                break;
            case "weekly_subscription":
                prices = Collections.singletonList("$2.99");
                break;
            case "monthly":
                prices = Collections.singletonList("$6.99");
                break;
            case "yearly":
                prices = Collections.singletonList("$29.99");
                break;
            case "ai_photo_week_sub":
                prices = Collections.singletonList("$1.99");
                break;
            case "ai_photo_month_sub":
                prices = Collections.singletonList("$4.99");
                break;
            default:
                // Unlike the Play store, which leaves unknown ids out of its answer, every id gets
                // details here; floorMod keeps the hash in 0..8, so prices run from $1.99 to
                // $9.99.
                prices = Collections.singletonList("$" + (1 + Math.floorMod(productId.hashCode(), 9)) + ".99");
                break;
        }
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        for (String price : prices) {
            phases.add(new ProductDetails.PricingPhase(price));
        }
        ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                "offer-token-" + productId, new ProductDetails.PricingPhases(phases));
        return new ProductDetails(productId, Collections.singletonList(offer));
    }

    /** Test hook: the purchases the user owns, returned by queryPurchasesAsync. */
    public static void setTestPurchases(List<Purchase> purchases) {
        synchronized (LOCK) {
            ownedPurchases.clear();
            ownedPurchases.addAll(purchases);
        }
    }

    /**
     * Test hook: how every following purchase flow ends. With BillingResponseCode.OK the flow makes a new
     * unacknowledged Purchase of the launched products in the given Purchase.PurchaseState, which is then owned;
     * any other code ends the flow with that code and no purchase.
     */
    public static void setTestBillingFlowResult(int responseCode, int purchaseState) {
        synchronized (LOCK) {
            flowResponseCode = responseCode;
            flowPurchaseState = purchaseState;
        }
    }

    /** Test hook: the product ids of every purchase flow launched since the last reset. */
    public static List<String> getTestLaunchedProductIds() {
        synchronized (LOCK) {
            return new ArrayList<>(launchedProductIds);
        }
    }

    /** Test hook: back to unpaid (no owned purchase, flows end with USER_CANCELED). */
    public static void reset() {
        synchronized (LOCK) {
            ownedPurchases.clear();
            launchedProductIds.clear();
            flowResponseCode = BillingResponseCode.USER_CANCELED;
            flowPurchaseState = Purchase.PurchaseState.PURCHASED;
            purchaseCount = 0;
        }
    }

    public static final class Builder {
        public PurchasesUpdatedListener zzd;

        public Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.zzd = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, whose build() throws without enablePendingPurchases() or a
         * listener, nothing is checked here.
         */
        public BillingClient build() {
            return new BillingClient(zzd);
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int NETWORK_ERROR = 12;
    }

    public interface ProductType {
        String SUBS = "subs";
    }
}
