// Stand-in for the Play billing library, no store and no payment: a product details query.
package com.android.billingclient.api;

import java.util.List;

public class n {
    final List<String> productIds;

    private n(List<String> productIds) {
        this.productIds = productIds;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> productIds;

        public a_2 a(List<String> productIds) {
            this.productIds = productIds;
            return this;
        }

        /** The stand-in sells in-app products alone, so it keeps no type. */
        public a_2 a(String type) {
            return this;
        }

        public n a() {
            return new n(productIds);
        }
    }
}
