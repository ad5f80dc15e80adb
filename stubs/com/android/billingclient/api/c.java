// Stand-in for the Play billing library, no store and no payment: the client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c {
    /** None unless a test adds one: nothing else makes the client answer paid. */
    public static final List<i> ownedPurchases = new ArrayList<>();

    private final l purchasesUpdatedListener;

    private c(l purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static a a(Context context) {
        return new a();
    }

    public void a(e stateListener) {
        stateListener.a(new g(0));
    }

    public void a(n params, o listener) {
        List<m> details = new ArrayList<>();
        for (String productId : params.productIds) {
            details.add(new m(productId));
        }
        listener.a(new g(0), details);
    }

    /**
     * Unlike Play billing, which shows a payment screen, this answers at once: 4 without details,
     * else 1.
     */
    public void a(Activity activity, f params) {
        // 4: item unavailable, 1: user canceled
        purchasesUpdatedListener.onPurchasesUpdated(new g(params.productDetails == null ? 4 : 1), null);
    }

    public void a(String type, k listener) {
        listener.a(new g(0), new ArrayList<>(ownedPurchases));
    }

    public void a(a_2 params, b listener) {
        listener.a(new g(0));
    }

    public static class a {
        private l purchasesUpdatedListener;

        public a a(l purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        /** Pending purchases are always enabled here. */
        public a a() {
            return this;
        }

        public c b() {
            return new c(purchasesUpdatedListener);
        }
    }
}
