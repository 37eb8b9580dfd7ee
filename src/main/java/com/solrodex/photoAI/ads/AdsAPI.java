/*
 * Retrofit endpoint that fetches ads.json and parses it as AdsResponse.
 */
package com.solrodex.photoAI.ads;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.GET;

@Keep
public interface AdsAPI {
    @GET("ads.json")
    Call<AdsResponse> getAds();
}
