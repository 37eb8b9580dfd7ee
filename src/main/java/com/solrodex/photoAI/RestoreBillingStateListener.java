/*
 * Runs as the connection listener of a billing client started for restore. On a good connection it
 * asks for subscription purchases; on a failed setup or a lost connection it only closes the
 * dialog. The premium flags are only set here, never cleared, so a user without purchases keeps
 * whatever flags they had.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

/**
 * Restore from the premium screen: once billing is connected, an owned (purchased) subscription
 * sets both premium flags; otherwise the user is told there is none. The "Restoring..." dialog is
 * closed in every case.
 */
class RestoreBillingStateListener implements BillingClientStateListener {
    private final PremiumActivity activity;
    private final BillingClient billingClient;
    private final Dialog dialog;

    public RestoreBillingStateListener(PremiumActivity activity, BillingClient billingClient, Dialog dialog) {
        this.activity = activity;
        this.billingClient = billingClient;
        this.dialog = dialog;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any non-OK setup code ends the restore quietly, with no toast.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            dismiss();
            return;
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryPurchasesAsync(params, (result, purchases) -> {
            boolean restored = false;
            for (Purchase purchase : purchases) {
                // Only the PURCHASED state counts. A PENDING purchase, or an empty list, leads to
                // the "no active purchases" message.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    restored = true;
                    break;
                }
            }
            if (restored) {
                activity.preferenceManager.setIsPremium(true);
                activity.preferenceManager.setIsSubscription(true);
                CommonMethods.customToast(activity, "Restore Purchase successfully");
            } else {
                CommonMethods.customToast(activity, "You Have No Active Purchases");
            }
            dismiss();
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        dismiss();
    }

    private void dismiss() {
        // Billing callbacks can arrive off the main thread, so the dismissal is posted to the main
        // looper. The isShowing check lets more than one path call this.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
