package com.solrodex.photoAI.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solrodex.photoAI.PremiumActivity;
import com.solrodex.photoAI.R;
import com.solrodex.photoAI.databinding.DialogProgressBinding;
import com.solrodex.photoAI.databinding.LoadingViewBinding;
import com.solrodex.photoAI.databinding.ProgressDialogAdsBinding;

/**
 * The app's ad helper: the shared progress dialogs, the ads counter and the full-screen ads.
 * Every ad call ends in exactly one OnAdsResult.onClose(), posted to the main looper, whether the
 * ad was shown and closed, failed, or was skipped because the user is premium.
 */
public class AdsUtility {
    private static final String TAG = "AdsUtility";

    /**
     * The one dialog shown by the show*Dialog methods; hideProgressDialog dismisses it.
     */
    public static Dialog progressDialog;

    /**
     * A plain "Please wait..." dialog, used while a purchase flow starts.
     */
    public static void showProgressDialog(Context context) {
        showDialog(context, DialogProgressBinding.inflate(LayoutInflater.from(context)).getRoot());
    }

    /**
     * The dialog that stays up while a photo is processed.
     */
    public static void showProgressLoadsDialog(Context context) {
        showDialog(context, LoadingViewBinding.inflate(LayoutInflater.from(context)).getRoot());
    }

    /**
     * The "Loading Ads..." dialog shown before a full-screen ad.
     */
    public static void showProgressAdsDialog(Context context) {
        showDialog(context, ProgressDialogAdsBinding.inflate(LayoutInflater.from(context)).getRoot());
    }

    /**
     * Dismisses any earlier dialog first, so only one is ever tracked. Because it cannot be
     * cancelled, back presses and outside taps leave it up, and only hideProgressDialog closes it.
     */
    private static void showDialog(Context context, View view) {
        hideProgressDialog();
        // Dialog.show needs an Activity context, because an application context has no window
        // token.
        progressDialog = new Dialog(context, R.style.DialogTheme);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Can be called any number of times; with nothing showing it only clears the field. A dismiss
     * error, such as from a finished activity, is logged, and the field is cleared either way.
     */
    public static void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "hideProgressDialog: " + e.getMessage());
        }
        progressDialog = null;
    }

    /**
     * One more screen opened without an ad.
     */
    public static void setAdsCount(Context context) {
        // Each call adds 1 to the stored count, so 2 becomes 3. showFullScreenAd sets it back to
        // 0.
        PreferenceManager preferenceManager = new PreferenceManager(context);
        preferenceManager.setAdsCount(preferenceManager.getAdsCount() + 1);
    }

    /**
     * Both interstitial entry points use the same unit key and differ only in parameter type.
     */
    public static void loadInterstitialAd(Context context, OnAdsResult onAdsResult) {
        showFullScreenAd(context, "InterstitialAdUnitId", onAdsResult);
    }

    public static void loadAndShowInterAds(Activity activity, OnAdsResult onAdsResult) {
        showFullScreenAd(activity, "InterstitialAdUnitId", onAdsResult);
    }

    /**
     * Uses the second interstitial unit key.
     */
    public static void showNextClickIntertitialDialog(Context context, OnAdsResult onAdsResult) {
        showFullScreenAd(context, "InterstitialAdUnitId2", onAdsResult);
    }

    /**
     * The reward unit also goes through showFullScreenAd and loads as an app-open ad.
     */
    public static void loadRewardAds(Activity activity, OnAdsResult onAdsResult) {
        showFullScreenAd(activity, "RewardAdUnitId", onAdsResult);
    }

    /**
     * Loads the ad of the unit stored under unitKey and shows it; the ads counter starts again
     * from 0 once an ad slot is used. Premium users get no ad.
     */
    private static void showFullScreenAd(Context context, String unitKey, OnAdsResult onAdsResult) {
        // Every close is posted to this main-looper handler, so onClose runs on the main thread
        // whichever thread the SDK calls back on.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array lets the lambda set the flag. Dismissal and show failure both post
        // close, so the flag keeps onClose to one call. It is only touched on the main looper.
        final boolean[] closed = {false};
        final Runnable close = () -> {
            if (!closed[0]) {
                closed[0] = true;
                onAdsResult.onClose();
            }
        };
        PreferenceManager preferenceManager = new PreferenceManager(context);
        // A non-Activity context cannot show an ad, so it closes at once like premium. Posting
        // keeps onClose after this method returns in that case too.
        if (preferenceManager.isPremium() || !(context instanceof Activity)) {
            handler.post(close);
            return;
        }
        // The counter is cleared before loading, so even a failed load starts it again from 0.
        preferenceManager.setAdsCount(0);
        Activity activity = (Activity) context;
        AdRequest request = new AdRequest.Builder().build();
        // Every unit key, interstitial or reward, loads here as an app-open ad.
        AppOpenAd.load(activity, preferenceManager.pref.getString(unitKey, ""), request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        handler.post(close);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        handler.post(close);
                    }

                    // Showing does not count as closing. onClose waits for dismissal or a show
                    // failure.
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                handler.post(close);
            }
        });
    }

    /**
     * The stand-in serves no banner or native ads, so their containers are collapsed; premium users
     * never see them either.
     */
    public static void loadBannerAd(Activity activity, LinearLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Same as loadBannerAd: a null container is ignored, otherwise it is collapsed.
     */
    public static void loadNativeBannerAds(Activity activity, LinearLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Offers premium: the premium screen opens for request 100001, as for remove-watermark taps.
     */
    public static void showPurchaseDialog(Activity activity) {
        // The result reaches the calling activity's onActivityResult with request code 100001, and
        // "from" records the source as remove_watermark.
        activity.startActivityForResult(new Intent(activity, PremiumActivity.class).putExtra("from", "remove_watermark"), 100001);
    }
}
