// Stand-in for the Play billing library, no store and no payment: hears a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface o {
    void a(g billingResult, List<m> productDetails);
}
