// Stand-in for the Play billing library, no store and no payment: a purchase flow.
package com.android.billingclient.api;

public class f {
    final m productDetails;

    private f(m productDetails) {
        this.productDetails = productDetails;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        private m productDetails;

        public a a(m productDetails) {
            this.productDetails = productDetails;
            return this;
        }

        public f a() {
            return new f(productDetails);
        }
    }
}
