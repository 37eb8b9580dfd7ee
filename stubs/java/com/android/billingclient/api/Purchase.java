// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (library not served).
// Purchases exist only when a test makes them (the public constructor, or BillingClient.setTestBillingFlowResult).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Built from fields rather than, as in Play Billing, from the purchase JSON and its signature; the
 * product list is copied, and acknowledged can be set from within the package.
 */
public final class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final List<String> products;
    private final int purchaseState;
    boolean acknowledged;

    public Purchase(String orderId, String purchaseToken, List<String> products, int purchaseState, boolean acknowledged) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.products = new ArrayList<>(products);
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
