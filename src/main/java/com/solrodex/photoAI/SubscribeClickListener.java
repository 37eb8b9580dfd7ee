package com.solrodex.photoAI;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.solrodex.photoAI.ads.AdsUtility;

 class SubscribeClickListener implements View.OnClickListener {
     public final PremiumActivity this$0;

        public SubscribeClickListener(PremiumActivity activity){
          this.this$0=activity;
        }

        public final void onClick(View view) {


            if(this.this$0.preferenceManager.isSubscription()){
                Toast.makeText(this.this$0.context, "Already Purchased", Toast.LENGTH_SHORT).show();
            }else {
                if (this.this$0.isClicked) {
                    this.this$0.isClicked = false;
                    AdsUtility.showProgressDialog(this.this$0);
                    try {
                        // Starts the purchase flow for the weekly subscription product
                        for (int i = 0; i < this.this$0.productDetailsList.size(); i++) {
                            ProductDetails productDetails = this.this$0.productDetailsList.get(i);
                            if (productDetails.getProductId().equalsIgnoreCase("ai_photo_week_sub")) {
                                this.this$0.launchPurchaseFlow(productDetails);
                                break;
                            }
                        }
                    } catch (Exception exception) {
                        this.this$0.isClicked = true;

                        exception.printStackTrace();
                        exception.toString();

                    } finally {
                        AdsUtility.hideProgressDialog();
                    }

                }
            }
        }



 }
