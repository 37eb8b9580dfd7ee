/*
 * Handles Play Billing purchase updates for PremiumActivity and writes results back into the
 * activity's fields. Every branch sets isClicked back to true, which re-enables the guard in
 * SubscribeClickListener. Response code 7 marks the user premium as a restore. Codes 5 and 1 log a
 * skip analytics event keyed on the activity's from value. Code 0 with a purchase list processes
 * the first purchase and requests its acknowledgement through PurchaseAcknowledgeCallback. Any
 * other code only resets isClicked.
 */
package com.solrodex.photoAI;

import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import java.util.Iterator;
import java.util.List;

 class PurchasesListener implements PurchasesUpdatedListener {
        public final PremiumActivity this$0;

        public PurchasesListener(PremiumActivity activity) {
            this.this$0 = activity;
        }
        
        public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            // Treated as an existing purchase: both premium and subscription flags are saved, and
            // the activity stays open.
            if (billingResult.zza==7) {
                this.this$0.isClicked = true;
                this.this$0.preferenceManager.setIsPremium(true);
                this.this$0.preferenceManager.setIsSubscription(true);
                Toast.makeText(this.this$0, "Restore Purchase successfully", 1).show();
            }
            else if (billingResult.zza==5) {
                this.this$0.isClicked = true;

                // Event names depend on from. For example, from "home_pro_card" logs
                // skip_pro_card_from_home_pro_card, while a from containing multiple, such as
                // multiple_edit, logs skip_pro_screen_frommultiple_edit with no underscore before
                // it.
                if (this.this$0.from.equalsIgnoreCase("home_pro_card")) {
                    FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(this.this$0.activity);
                    firebaseLogEvents.setEvent(new StringBuilder("skip_pro_card_from_").append(this.this$0.from).toString());
                } else if (this.this$0.from.contains("multiple")) {
                    FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(this.this$0.activity);
                    firebaseLogEvents.setEvent(new StringBuilder("skip_pro_screen_from").append(this.this$0.from).toString());
                } else {
                    FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(this.this$0.activity);
                    firebaseLogEvents.setEvent(new StringBuilder("skip_pro_screen_from_").append(this.this$0.from).toString());
                }
            } else if (billingResult.zza==1) {
                this.this$0.isClicked = true;

                // Same event naming as the branch above; codes 5 and 1 are logged identically.
                if (this.this$0.from.equalsIgnoreCase("home_pro_card")) {
                    FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(this.this$0.activity);
                    firebaseLogEvents.setEvent(new StringBuilder("skip_pro_card_from_").append(this.this$0.from).toString());
                } else if (this.this$0.from.contains("multiple")) {
                    FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(this.this$0.activity);
                    firebaseLogEvents.setEvent(new StringBuilder("skip_pro_screen_from").append(this.this$0.from).toString());
                } else {
                    FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(this.this$0.activity);
                    firebaseLogEvents.setEvent(new StringBuilder("skip_pro_screen_from_").append(this.this$0.from).toString());
                }
            } else if (billingResult.zza==0 && purchases != null) {

                // A zero code with a null list falls to the final else instead of reaching here.
                this.this$0.isClicked = true;
                Iterator iterator = purchases.iterator();
                // Only the first purchase in the update is handled
                if (iterator.hasNext()) {

                    Purchase purchase = (Purchase) iterator.next();
                    // State 1 completes the sale. It logs purchase_<plan>_from_<from> using
                    // selectedPlanEven, saves both premium flags, returns -1 (Activity.RESULT_OK)
                    // and closes the activity.
                    if (purchase.getPurchaseState() == 1) {
                        FirebaseLogEvents instance = FirebaseLogEvents.getInstance(this.this$0.activity);
                        instance.setEvent(new StringBuilder("purchase_")
                                .append(this.this$0.selectedPlanEven).append("_from_").append(this.this$0.from).toString());

                        Toast.makeText(this.this$0, "Subscription activated, Enjoy!", 0).show();
                        this.this$0.preferenceManager.setIsPremium(true);
                        this.this$0.preferenceManager.setIsSubscription(true);
                        this.this$0.setResult(-1);
                        this.this$0.finish();
                    } else if (purchase.getPurchaseState() == 2) {

                        // State 2 only informs the user; no flags are saved here.
                        Toast.makeText(this.this$0, "Subscription pending!", 0).show();
                    } else {
                        // Any other state is logged as a failed purchase for the selected plan.
                        FirebaseLogEvents firebaseLogEvents1 = FirebaseLogEvents.getInstance(this.this$0.activity);
                        firebaseLogEvents1.setEvent(new StringBuilder("purchase_")
                                .append(this.this$0.selectedPlanEven).append("_failed_from_").append(this.this$0.from).toString());

                        Toast.makeText(this.this$0, "Subscription not successful!", 0).show();
                    }

                    // Acknowledgement is requested for the handled purchase whatever its state
                    // above, with its token placed in the builder's zza field.
                    AcknowledgePurchaseParams.Builder builder = new AcknowledgePurchaseParams.Builder();
                    builder.zza = purchase.getPurchaseToken();
                    AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();


                    // The result arrives in PurchaseAcknowledgeCallback, which receives the
                    // activity. In the completed case this runs after finish() has already been
                    // called.
                    this.this$0.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new PurchaseAcknowledgeCallback(this.this$0));

                }

            }
            else
            {
                this.this$0.isClicked = true;

            }

        }
    }
