/*
 * Runs the launch sequence: it logs theme and screen events, resets the ad counter and, when
 * online, asks Play Billing for subscription purchases. Only after billing setup reports back does
 * getAdsList fetch remote config. That call stores ad unit ids, the API token, the image count and
 * the ad limit, and it can overwrite the premium flag set from billing. Its finally block then
 * routes to one of these: a blocking update dialog, the welcome or onboarding screen, MainActivity
 * for premium users, or an app-open ad. Without a network connection only a toast is shown and
 * nothing further happens.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solrodex.photoAI.ads.AdsRestAdapter;
import com.solrodex.photoAI.ads.AdsResponse;
import com.solrodex.photoAI.ads.AppOpenManager;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    public final String TAG = "SplashActivity";
    public PreferenceManager preferenceManager;
    /**
     * Becomes true in getAdsList when the server's version differs from the built-in one and force
     * update is not "No"; the finally block then shows the update dialog in place of any
     * navigation.
     */
    public boolean update = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status and navigation bar colours
        // below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.gray_txt));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.gray_txt));



        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits; an undefined night mode
        // is logged as light mode.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES: // Night mode is active
                FirebaseLogEvents.getInstance(this).setEvent("dark_mode_activated"); // Dark Mode
                break;
            case Configuration.UI_MODE_NIGHT_NO:  // Night mode is not active
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                FirebaseLogEvents.getInstance(this).setEvent("light_mode_activated");
                break;
        }
        // The app's internal files directory is published through the static Constant.tempPath.
        Constant.tempPath = getFilesDir().getAbsolutePath();
        FirebaseLogEvents.getInstance(this).setEvent("splash_screen");
        preferenceManager = new PreferenceManager(getApplicationContext());
        // The ad counter starts from 0 on every launch.
        preferenceManager.setAdsCount(0);

        TextView tv = findViewById(R.id.versionname_toolbar);
        // This version text must match the "4.0.7" compared against the server's version in
        // getAdsList.
        tv.setText("Version 4.0.7");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Routing only happens through getAdsList, so with no active, connected network the splash
        // just shows the toast and stays.
        if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
            BillingClient billingClient = BillingClient.newBuilder(SplashActivity.this)
                    .enablePendingPurchases()
                    .setListener((purchasesResult, list) -> {

                    })
                    .build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Both outcomes end in getAdsList, so the config fetch waits for billing
                    // setup. On OK, premium means at least one subscription in PURCHASED state, so
                    // pending purchases do not count; any other response code marks the user
                    // non-premium.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                        builder.setProductType(BillingClient.ProductType.SUBS);
                        QueryPurchasesParams queryPurchasesParams = builder.build();
                        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult1, purchases) -> {
                            boolean isPremium = false;
                            for (Purchase purchase : purchases) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    isPremium = true;
                                }
                            }
                            preferenceManager.setIsPremium(isPremium);
                            getAdsList();
                        });
                    } else {
                        new PreferenceManager(SplashActivity.this).setIsPremium(false);
                        getAdsList();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });

        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }
    }

    public final void getAdsList() {
        // Retrofit's enqueue runs the request in the background and delivers the callbacks on the
        // Android main thread, so the UI and navigation work in them is allowed.
        Call<AdsResponse> call = AdsRestAdapter.createAPI().getAds();
        call.enqueue(new Callback<AdsResponse>() {
            @Override
            public void onResponse(@NonNull Call<AdsResponse> call, @NonNull Response<AdsResponse> response) {
                try {
                    AdsResponse adsResponse = response.body();
                    // A missing body skips all storing; the finally block still routes using
                    // whatever preferences are already stored.
                    if (adsResponse != null) {
                        preferenceManager.editor.putString("InterstitialAdUnitId", adsResponse.getIntAdsId()).commit();
                        preferenceManager.editor.putString("InterstitialAdUnitId2", adsResponse.getIntAdsId2()).commit();
                        preferenceManager.editor.putString("AppOpenManagerAdUnitId", adsResponse.getOpenAdsId()).commit();
                        preferenceManager.editor.putString("BannerAdUnitId", adsResponse.getBanAdsId()).commit();
                        preferenceManager.editor.putString("NativeAdUnitId", adsResponse.getNativiAdId()).commit();
                        preferenceManager.editor.putString("NativeAdUnitId2", adsResponse.getNativiAdId2()).commit();
                        preferenceManager.editor.putString("RewardAdUnitId", adsResponse.getRewardAdId()).commit();
                        preferenceManager.editor.putInt("image_count", adsResponse.getImage_count()).commit();
                        preferenceManager.editor.putString("ApiToken", adsResponse.token).commit();

                        // The token is read back from preferences just after being written, so
                        // Constant.EnhanceAuthorization matches the stored ApiToken.
                        Constant.EnhanceAuthorization = preferenceManager.pref.getString("ApiToken","");

                        // This overrides the billing result. A stored subscription forces premium;
                        // otherwise an adsVisibility of "1" means ads are shown (not premium) and
                        // any other value means premium.
                        if (!preferenceManager.isSubscription()) {
                            if (adsResponse.getAdsVisibility().equalsIgnoreCase("1")) {
                                preferenceManager.setIsPremium(false);
                            } else {
                                preferenceManager.setIsPremium(true);
                            }
                        } else {
                            preferenceManager.setIsPremium(true);
                        }

                        // update changes only when the versions differ; a matching version leaves
                        // it at its earlier value.
                        if (!adsResponse.getAndroid_version().equals("4.0.7")) {
                            if (!adsResponse.getForce_update().equalsIgnoreCase("No")) {
                                update = true;
                            } else {
                                update = false;
                            }
                        }

                        String sAdsCount = adsResponse.getAdsCounter();
                        // The stored limit is the server counter minus 2, so "5" stores
                        // AdsTotalCount 3. A non-numeric counter throws NumberFormatException,
                        // which skips this store but not the routing.
                        int mAdsCount = Integer.parseInt(sAdsCount);
                        int mAdsTotalCount = mAdsCount - 2;
                        preferenceManager.editor.putInt("AdsTotalCount", mAdsTotalCount).commit();
                    }
                } catch (Exception e) {
                    // Any exception here, including a null field in the body, is only printed; the
                    // finally block still decides where to go.
                    e.printStackTrace();
                } finally {
                    if (update) {
                        Dialog alertDialog = new Dialog(SplashActivity.this, R.style.DialogAnimationFadeInFadeOut);
                        alertDialog.setContentView(R.layout.alertdiolog_updatex);
                        // The dialog cannot be cancelled and its button does not dismiss it, so
                        // the user cannot move past the splash while an update is required.
                        alertDialog.setCancelable(false);
                        View btn_Enable = alertDialog.findViewById(R.id.btn_enable);
                        btn_Enable.setOnClickListener(v -> {
                            // The store link is the play_value string with the package name
                            // appended.
                            String url = getString(R.string.play_value) + getPackageName();
                            Log.e("URL",url);
                            try {
                                startActivity(new Intent("android.intent.action.VIEW",
                                        Uri.parse(url)));
                            } catch (Exception e) {
                               Log.e("Error",String.valueOf(e.getMessage()));
                            }

                        });
                        alertDialog.show();
                    } else if (preferenceManager.pref.getInt("welcome", 0) == 0) {
                        FirebaseLogEvents.getInstance(SplashActivity.this).setEvent("welcome_screen");
                        Intent i = new Intent(SplashActivity.this, WelcomeActivity.class);
                        startActivity(i);
                        finish();
                    } else if (preferenceManager.pref.getInt("intro", 0) == 0) {
                        FirebaseLogEvents.getInstance(SplashActivity.this).setEvent("onboarding_screen");
                        Intent intent = new Intent(SplashActivity.this, BoardingActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (preferenceManager.isPremium()) {
                        // An event_type extra on the launching intent is passed on to
                        // MainActivity.
                        if (getIntent().hasExtra("event_type")) {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra("event_type", getIntent().getStringExtra("event_type"));
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Non-premium path: AppOpenManager gets this activity, its shared instance
                        // is created on first use from MyApplication.instance, and
                        // MultiCallback(0, this) receives the result of showAd.
                        AppOpenManager.activity = SplashActivity.this;
                        if (AppOpenManager.mInstance == null) {
                            AppOpenManager.mInstance = new AppOpenManager(MyApplication.instance);
                        }
                        AppOpenManager.mInstance.showAd(new MultiCallback(0, SplashActivity.this));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdsResponse> call, @NonNull Throwable t) {
                // Response.success(null) makes body() return null, so onResponse skips storing and
                // only its finally block runs.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                // No config came: route on with the stored settings, as for an answer without a body.
                onResponse(call, Response.success(null));
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }
}
