// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener (library not served).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
