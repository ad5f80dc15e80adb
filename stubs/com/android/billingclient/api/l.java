// Stand-in for the Play billing library, no store and no payment: hears a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void onPurchasesUpdated(g billingResult, List<i> purchases);
}
