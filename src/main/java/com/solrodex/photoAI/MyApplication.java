/*
 * Sets up process-wide state when the app starts. It publishes itself through a static field and
 * stores the path of a hidden folder under the app's private files directory in
 * Constant.filePath2. It then starts the Google Mobile Ads SDK and creates the AppOpenManager kept
 * in its static mInstance.
 */
package com.solrodex.photoAI;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.solrodex.photoAI.ads.AppOpenManager;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so anything that reads it earlier gets null.
     */
    public static MyApplication instance;

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override // android.app.Application, android.content.ContextWrapper
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Only the path string is set here and the folder is not created. The trailing slash lets
        // callers append a file name directly.
        Constant.filePath2 = getFilesDir().getAbsolutePath() + "/.Photo AI/";
        // The completion callback is empty, so nothing here waits for the ads SDK to finish
        // starting.
        OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener() {
            @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
            public final void onInitializationComplete() {
            }
        };
        MobileAds.initialize(this, onInitializationCompleteListener);
        // Created right after MobileAds.initialize is called, without waiting for its callback.
        AppOpenManager.mInstance = new AppOpenManager(this);
    }
}
