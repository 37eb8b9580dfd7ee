// Stand-in for AdMob's com.google.android.gms.ads.initialization.OnInitializationCompleteListener
// (play-services-ads not served), in the no-argument form MyApplication overrides.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
