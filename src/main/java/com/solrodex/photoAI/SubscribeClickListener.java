/*
 * Subscribe button handler that starts the weekly subscription purchase from the activity's loaded
 * product details. The activity's isClicked flag allows one attempt at a time. It is cleared here
 * before the flow starts, then set back to true by PurchasesListener when a result arrives, or
 * here if starting the flow throws.
 */
package com.solrodex.photoAI;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.solrodex.photoAI.ads.AdsUtility;

 class SubscribeClickListener implements View.OnClickListener {
     public final PremiumActivity activity;

        public SubscribeClickListener(PremiumActivity activity){
          this.activity=activity;
        }

        public final void onClick(View view) {


            // A saved subscription short-circuits with a toast and no billing call.
            if(this.activity.preferenceManager.isSubscription()){
                Toast.makeText(this.activity.context, "Already Purchased", Toast.LENGTH_SHORT).show();
            }else {
                // While isClicked is false, clicks are ignored. If no product id matches, no flow
                // starts and the flag stays false.
                if (this.activity.isClicked) {
                    this.activity.isClicked = false;
                    AdsUtility.showProgressDialog(this.activity);
                    try {
                        // Starts the purchase flow for the weekly subscription product
                        for (int i = 0; i < this.activity.productDetailsList.size(); i++) {
                            ProductDetails productDetails = this.activity.productDetailsList.get(i);
                            if (productDetails.getProductId().equalsIgnoreCase("ai_photo_week_sub")) {
                                this.activity.launchPurchaseFlow(productDetails);
                                break;
                            }
                        }
                    } catch (Exception exception) {
                        this.activity.isClicked = true;

                        exception.printStackTrace();
                        exception.toString();

                    } finally {
                        // The progress dialog closes as soon as launchPurchaseFlow returns or the
                        // loop ends, not when the purchase completes.
                        AdsUtility.hideProgressDialog();
                    }

                }
            }
        }



 }
