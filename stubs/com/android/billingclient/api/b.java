// Stand-in for the Play billing library, no store and no payment: hears an acknowledgement.
package com.android.billingclient.api;

public interface b {
    void a(g billingResult);
}
