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
		String publicClass = activity.TAG;
		activity.billingClient.startConnection(new BillingConnectionListener(activity));
	}

	@Override
	public final void onBillingSetupFinished(BillingResult billingResult) {

		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

			String publicClass = activity.TAG;

			QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();

			builder.zza = "ai_photo_monthly_paid_trial";
			builder.zzb = BillingClient.ProductType.SUBS;

			ImmutableList productList = ImmutableList.of(builder.build());

			QueryProductDetailsParams.Builder builderParams = QueryProductDetailsParams.newBuilder();
			builderParams.setProductList(productList);

			QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(builderParams);

			BillingResponseListener productDetailsResponseListenerproductDetailsResponseListener = new BillingResponseListener(activity);

			activity.billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListenerproductDetailsResponseListener);
		} else {
			AdsUtility.hideProgressDialog();
			String publicClass = activity.TAG;
		}

	}
}
