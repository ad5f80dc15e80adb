package org.cocos2dx.cpp.Billing.Interface;

import org.cocos2dx.cpp.Billing.BillingModule;

/** Handed in by the game through BillingModule.setBillingModuleCallback; hears the result codes. */
public interface BillingModuleCallback {
    /**
     * resultCode is a billing response code; the tests see 0 on success.
     */
    void onPurchaseResult(BillingModule module, int resultCode);

    void onRestoreResult(BillingModule module, int resultCode);
}
