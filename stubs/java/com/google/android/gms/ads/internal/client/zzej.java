// Stand-in for AdMob's obfuscated com.google.android.gms.ads.internal.client.zzej (the MobileAds.initialize
// singleton; play-services-ads not served). There are no ad networks to start: initialisation completes at once,
// reported on the main looper.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class zzej {
    private static zzej instance;

    private zzej() {
    }

    public static synchronized zzej zzf() {
        if (instance == null) {
            instance = new zzej();
        }
        return instance;
    }

    public void zzm(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
