/*
 * Reacts to the billing client's connection state for ExploreActivity. After a successful setup it
 * queries the details of the one monthly subscription product and hands the answer to
 * BillingResponseListener; after any other result it closes the progress dialog.
 */
package com.solrodex.photoAI;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.solrodex.photoAI.ads.AdsUtility;

class BillingConnectionListener implements BillingClientStateListener {
	private final ExploreActivity activity;

	public BillingConnectionListener(ExploreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBillingServiceDisconnected() {
		// Reconnects at once with a fresh listener each time the service drops, so the product
		// query runs again after every later successful setup.
		activity.billingClient.startConnection(new BillingConnectionListener(activity));
	}

	@Override
	public final void onBillingSetupFinished(BillingResult billingResult) {

		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


			QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();

			builder.setProductId("ai_photo_monthly_paid_trial");
			builder.setProductType(BillingClient.ProductType.SUBS);

			// The query holds only this one subscription product, and its id must match the one
			// that ExploreActivity and BillingResponseListener search for.
			ImmutableList productList = ImmutableList.of(builder.build());

			QueryProductDetailsParams.Builder builderParams = QueryProductDetailsParams.newBuilder();
			builderParams.setProductList(productList);

			QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(builderParams);

			BillingResponseListener productDetailsResponseListener = new BillingResponseListener(activity);

			activity.billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
		} else {
			AdsUtility.hideProgressDialog();
		}

	}
}
