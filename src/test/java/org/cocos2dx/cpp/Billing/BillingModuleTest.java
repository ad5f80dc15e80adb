/*
 * Checks the module's callback codes and its stored paid flag against billing client c. In c, the
 * connection and queries answer 0, and the purchase flow answers 1 when product details exist and
 * 4 otherwise. Owned purchases are whatever sits in c's static list. Each test gets a fresh
 * activity and re-registers the callback.
 */
package org.cocos2dx.cpp.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.c;
import com.android.billingclient.api.g;
import com.android.billingclient.api.i;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.Billing.Interface.BillingModuleCallback;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingModuleTest implements BillingModuleCallback {
    /**
     * Codes are kept in arrival order and compared to exact lists, so a missing or extra callback
     * fails a test.
     */
    private final List<Integer> purchaseCodes = new ArrayList<>();
    private final List<Integer> restoreCodes = new ArrayList<>();
    private Activity activity;
    private BillingModule module;

    @Override
    public void onPurchaseResult(BillingModule module, int resultCode) {
        purchaseCodes.add(resultCode);
    }

    @Override
    public void onRestoreResult(BillingModule module, int resultCode) {
        restoreCodes.add(resultCode);
    }

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = BillingModule.getInstance().setBillingModuleCallback(this);
        module.init(activity);
    }

    /**
     * Reads the flag the module stores in the Cocos2dx preferences file; it is false when never
     * written.
     */
    private boolean isPurchase() {
        return activity.getSharedPreferences("Cocos2dxPrefsFile", Activity.MODE_PRIVATE).getBoolean("is_purchase", false);
    }

    @Test
    public void initLoadsNoAdsAndAPurchaseEndsUnpaid() {
        assertTrue(ShadowLog.getLogsForTag("BillingModule").stream().anyMatch(log -> log.msg.equals(">> SKD DATA : no_ads")));
        module.requestPurchase();
        module.requestPurchase("coins");
        // 1 is the client's user-canceled answer for the loaded no_ads product; 6 is the expected
        // code for coins, which init never loaded.
        assertEquals(List.of(1, 6), purchaseCodes);
        assertFalse(isPurchase());
    }

    @Test
    public void getProductListReplacesTheLoadedProducts() {
        module.getProductList(new String[] {"coins", "gems"});
        module.requestPurchase("gems");
        module.requestPurchase();
        module.getProductList(new String[0]);
        module.requestPurchase();
        assertEquals(List.of(1, 6), purchaseCodes);
    }

    @Test
    public void onPurchasesUpdatedReportsEachOutcome() {
        // A pending purchase (state 2) must set no flag and send no code, which is why the
        // expected list starts at 7.
        module.onPurchasesUpdated(new g(0), List.of(new i(2, "pending", List.of("no_ads"))));
        assertFalse(isPurchase());
        module.onPurchasesUpdated(new g(7), null);
        module.onPurchasesUpdated(new g(2), null);
        module.onPurchasesUpdated(new g(0), List.of(new i(1, "token", List.of("no_ads"))));
        assertEquals(List.of(7, 6, 0), purchaseCodes);
        assertTrue(isPurchase());
    }

    @Test
    public void restorePurchaseSetsIsPurchaseOnlyWhenOwned() {
        // The list is static, so it is emptied first; an earlier addition would otherwise let this
        // restore find a purchase instead of reporting 8.
        c.ownedPurchases.clear();
        module.restorePurchase();
        assertFalse(isPurchase());
        c.ownedPurchases.add(new i(1, "token", List.of("no_ads")));
        module.restorePurchase();
        assertEquals(List.of(8, 0), restoreCodes);
        assertTrue(isPurchase());
    }
}
