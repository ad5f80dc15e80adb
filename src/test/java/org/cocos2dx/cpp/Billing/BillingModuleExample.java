/*
 * Shows how the game drives the module in a Robolectric activity. It registers itself as the
 * callback, initialises the module, then asks for a default purchase, a named purchase and a
 * restore. Each result code is printed, and nothing is asserted.
 */
package org.cocos2dx.cpp.Billing;

import android.app.Activity;

import org.cocos2dx.cpp.Billing.Interface.BillingModuleCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's part, as in the README: `mvn -q test -Dtest=BillingModuleExample`. */
@RunWith(RobolectricTestRunner.class)
public class BillingModuleExample implements BillingModuleCallback {
    @Override
    public void onPurchaseResult(BillingModule module, int resultCode) {
        System.out.println("purchase result: " + resultCode);
    }

    @Override
    public void onRestoreResult(BillingModule module, int resultCode) {
        System.out.println("restore result: " + resultCode);
    }

    @Test
    public void run() {
        // Sends Android log output to stdout, so the module's log lines appear among the printed
        // codes.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingModule billing = BillingModule.getInstance().setBillingModuleCallback(this);
        billing.init(activity);
        billing.requestPurchase();
        billing.requestPurchase("coins");
        billing.restorePurchase();
    }
}
