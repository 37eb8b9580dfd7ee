// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (library not served).
// Keeps the obfuscated public fields the decompiled callers read: zzc (product id), zzl (subscription offers),
// SubscriptionOfferDetails.zzc (offer token) / zzd (pricing phases), PricingPhases.zza (phase list),
// PricingPhase.zza (formatted price).
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    public String zzc;
    public List<SubscriptionOfferDetails> zzl;

    ProductDetails(String productId, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.zzc = productId;
        this.zzl = subscriptionOfferDetails;
    }

    public String getProductId() {
        return zzc;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return zzl;
    }

    public static final class SubscriptionOfferDetails {
        public String zzc;
        public PricingPhases zzd;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.zzc = offerToken;
            this.zzd = pricingPhases;
        }

        public String getOfferToken() {
            return zzc;
        }

        public PricingPhases getPricingPhases() {
            return zzd;
        }
    }

    public static final class PricingPhases {
        public List<PricingPhase> zza;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.zza = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return zza;
        }
    }

    public static final class PricingPhase {
        public String zza;

        PricingPhase(String formattedPrice) {
            this.zza = formattedPrice;
        }

        public String getFormattedPrice() {
            return zza;
        }
    }
}
