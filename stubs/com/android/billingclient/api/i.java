// Stand-in for the Play billing library, no store and no payment: a purchase, state 1 purchased or 2 pending.
package com.android.billingclient.api;

import java.util.List;

public class i {
    private final int state;
    private final String token;
    private final List<String> productIds;

    public i(int state, String token, List<String> productIds) {
        this.state = state;
        this.token = token;
        this.productIds = productIds;
    }

    public int a() {
        return state;
    }

    public String c() {
        return token;
    }

    public List<String> e() {
        return productIds;
    }
}
