// Stand-in for Google Play Billing's com.android.billingclient.api.QueryProductDetailsParams (library not served).
// Keeps the public constructor QueryProductDetailsParams(Builder) and the obfuscated public fields
// Product.Builder.zza (product id) and zzb (product type) that the decompiled callers use.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the products to look up, copied at build; nothing is checked here, whereas Play Billing
 * rejects an empty product list, products of mixed types, and a Product missing its id or type.
 */
public final class QueryProductDetailsParams {
    final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        this.productList = new ArrayList<>(builder.productList);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> productList = new ArrayList<>();

        private Builder() {
        }

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(this);
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public String zza;
            public String zzb;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.zza = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.zzb = productType;
                return this;
            }

            public Product build() {
                return new Product(zza, zzb);
            }
        }
    }
}
