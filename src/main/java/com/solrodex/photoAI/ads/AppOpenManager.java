/*
 * Loads and shows one app-open full-screen ad for the activity that started most recently, then
 * calls the caller back once the ad is dismissed, fails to show or fails to load. The constructor
 * registers the instance as a process lifecycle observer and for activity callbacks.
 * onActivityStarted keeps the static activity field current, and showAd and fetchAd both read it,
 * so showAd does nothing until some activity has started. The shared flags isLoadingAd and
 * isShowingAd, together with loadTime, stop fetchAd while a load is running or a fresh ad is
 * cached, and let a cached ad expire. After each dismissal, show failure or load failure, fetchAd
 * preloads the next ad.
 */
package com.solrodex.photoAI.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solrodex.photoAI.MyApplication;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static AppOpenManager mInstance = null;
    /**
     * The cached ad is set on each successful load and cleared when it is dismissed or fails to
     * show, so a shown ad is never shown again.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * This is true from the start of a load until its callback arrives, and fetchAd returns early
     * while it is set.
     */
    public boolean isLoadingAd = false;
    /**
     * This is the latest started activity, written by onActivityStarted; every load and show call
     * uses it as host.
     */
    public static Activity activity;
    /**
     * This is set just before show and cleared on dismissal or show failure; showAd returns early
     * while it is set, so a second call cannot stack ads.
     */
    public boolean isShowingAd = false;


    /**
     * Holds the epoch milliseconds of the last successful load, which isAdAvailable uses to
     * measure the ad's age; it is only consulted when appOpenAd is non-null.
     */
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        myApplication.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Runs a background preload only when no load is running and no fresh ad is cached. The loaded
     * ad is only stored, with no full-screen callback, until showAd attaches one in its else
     * branch.
     */
    private void fetchAd() {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id is read from shared preferences on every load, so a changed stored value
        // applies to the next request.
        AppOpenAd.load(activity, new PreferenceManager(activity).pref.getString("AppOpenManagerAdUnitId", ""), request, loadCallback);
    }


    /**
     * The callback is stored before the guards, so a call that returns early replaces any pending
     * callback without running it.
     */
    public void showAd(OnShowAppOpenAd onShowAppOpen) {
        this.onShowAppOpen = onShowAppOpen;

        if (activity == null) {
            return;
        }

        if (isShowingAd) {
            return;
        }

        // With no fresh cached ad, one is loaded on demand and shown as soon as it arrives;
        // otherwise the cached ad is shown at once.
        if (!isAdAvailable()) {
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(activity, new PreferenceManager(activity).pref.getString("AppOpenManagerAdUnitId", ""), request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    isLoadingAd = false;
                    isShowingAd = false;
                    // isLoadingAd was cleared first, so fetchAd really starts a background retry,
                    // while the caller is released at once through onShow and carries on without
                    // an ad.
                    fetchAd();
                    if (AppOpenManager.this.onShowAppOpen != null) {
                        AppOpenManager.this.onShowAppOpen.onShow();
                        // Clearing the callback after running it means each stored callback fires
                        // at most once.
                        AppOpenManager.this.onShowAppOpen = null;
                    }
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                    loadTime = (new Date()).getTime();
                    // The full-screen callback must be attached before show, so that dismissal or
                    // show failure resets the state and releases the caller.
                    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            if (AppOpenManager.this.onShowAppOpen != null) {
                                AppOpenManager.this.onShowAppOpen.onShow();
                                AppOpenManager.this.onShowAppOpen = null;
                            }

                            // fetchAd runs after appOpenAd is nulled and isShowingAd is cleared,
                            // so its availability check fails and a new preload starts.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            if (AppOpenManager.this.onShowAppOpen != null) {
                                AppOpenManager.this.onShowAppOpen.onShow();
                                AppOpenManager.this.onShowAppOpen = null;
                            }

                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                    // This is set before show, so a showAd call made while the ad is on screen
                    // returns early.
                    isShowingAd = true;
                    appOpenAd.show(activity);
                }
            });

        } else {
            // An ad preloaded by fetchAd has no full-screen callback yet, so it gets the same
            // handling as the on-demand path before it is shown.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    if (AppOpenManager.this.onShowAppOpen != null) {
                        AppOpenManager.this.onShowAppOpen.onShow();
                        AppOpenManager.this.onShowAppOpen = null;
                    }
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                    if (AppOpenManager.this.onShowAppOpen != null) {
                        AppOpenManager.this.onShowAppOpen.onShow();
                        AppOpenManager.this.onShowAppOpen = null;
                    }
                    fetchAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }


    /**
     * Compares the age in ms against numHours times 3,600,000. For example, numHours 4 gives a
     * limit of 14,400,000 ms, and since the test is strict, an ad loaded 4 h 1 min ago counts as
     * stale.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }

    // A loaded ad is only used while it is younger than four hours.
    private boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Called on each process ON_START through AppOpenManager_LifecycleAdapter. Its body is empty,
     * so coming to the foreground does not by itself load or show an ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }

    /**
     * Holds the pending caller callback; a dismissal, show failure or load failure in showAd runs
     * it and then clears it.
     */
    public OnShowAppOpenAd onShowAppOpen = null;


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only started activities are recorded, and nothing here clears the field, so it keeps the
        // last one that started.
        AppOpenManager.activity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
