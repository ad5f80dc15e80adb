// Stand-in for the Play billing library, no store and no payment: hears an owned purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface k {
    void a(g billingResult, List<i> purchases);
}
