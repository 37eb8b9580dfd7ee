// Stand-in for AdMob's com.google.android.gms.ads.AdError (play-services-ads not served).
package com.google.android.gms.ads;

/**
 * Code, message and domain reach only toString here; AdMob's AdError also has getters for them.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
