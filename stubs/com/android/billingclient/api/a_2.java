// Stand-in for the Play billing library, no store and no payment: an acknowledgement.
package com.android.billingclient.api;

public class a_2 {
    public static a a() {
        return new a();
    }

    public static class a {
        /** The stand-in acknowledges any purchase token. */
        public a a(String purchaseToken) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
