// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (library not served).
// Keeps the obfuscated public field zza (the response code) that the decompiled callers read.
package com.android.billingclient.api;

public final class BillingResult {
    public int zza;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.zza = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return zza;
    }

    @Override
    public String toString() {
        return "Response Code: " + zza + ", Debug Message: " + debugMessage;
    }
}
