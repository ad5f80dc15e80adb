// Stand-in for the Play billing library, no store and no payment: hears the connection.
package com.android.billingclient.api;

public interface e {
    void a();

    void a(g billingResult);
}
