// Stand-in for the Play billing library, no store and no payment: a product's details.
package com.android.billingclient.api;

public class m {
    private final String productId;

    m(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }
}
