// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (play-services-ads not served).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
