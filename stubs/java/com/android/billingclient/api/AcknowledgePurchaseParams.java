// Stand-in for Google Play Billing's com.android.billingclient.api.AcknowledgePurchaseParams (library not served).
// Keeps the public Builder() constructor and the obfuscated public field Builder.zza (the purchase token)
// that the decompiled callers use.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public String zza;

        public Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.zza = purchaseToken;
            return this;
        }

        /**
         * A missing token builds here as null; Play Billing's build() throws instead.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(zza);
        }
    }
}
