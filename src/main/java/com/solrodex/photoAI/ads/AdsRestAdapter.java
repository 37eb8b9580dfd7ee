package com.solrodex.photoAI.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.solrodex.photoAI.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the ads/config server. Callbacks are posted to the main looper, so the
 * splash screen may touch its views and start activities from them.
 */
public class AdsRestAdapter {

    /**
     * Builds a new Retrofit instance on every call. Retrofit rejects a baseUrl with a path that
     * does not end in "/".
     */
    public static AdsAPI createAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Ads_Api)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(AdsAPI.class);
    }
}
