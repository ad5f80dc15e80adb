/*
 * Runs the app's in-app purchase flow through one shared instance, and records a successful
 * purchase or restore as the boolean is_purchase in the Cocos2dxPrefsFile preferences. init must
 * come first: it builds billingClient, and once the connection reports code 0 it loads product
 * details for no_ads into skuDetailsLists, which requestPurchase then searches. Purchase outcomes
 * arrive in onPurchasesUpdated, pass through handlePurchase and end in setPurchaseResult, while
 * restorePurchase reports on its own path. Both paths hand an int code to the registered
 * BillingModuleCallback, using the table kept in setPurchaseResult.
 */
package org.cocos2dx.cpp.Billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.i;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.Billing.Interface.BillingModuleCallback;

public class BillingModule implements l {

    private static final String TAG = BillingModule.class.getSimpleName();

    private Context context;
    private static BillingModule sharedInstance;
    private BillingModuleCallback _billingModuleCallback;

    private c billingClient;
    private b acknowledgePurchaseResponseListener;
    /**
     * Product details from the last successful query; it stays null until then, and a failed query
     * leaves any earlier list in place.
     */
    private List<m> skuDetailsLists;
    /**
     * Token of the most recent purchase in state 1; only the acknowledge listener reads it, for
     * its log lines, and init resets it to empty.
     */
    private String purchaseToken = "";

    /**
     * Default product ID, used both by the product query in init and by the no-argument
     * requestPurchase.
     */
    private static String NO_ADS_PRODUCT = "no_ads";

    private BillingModule(){}

    /**
     * Creates the instance lazily on first call; later calls return the same object, so state set
     * by init and setBillingModuleCallback is shared by every caller.
     */
    public static BillingModule getInstance()
    {
        if(sharedInstance == null)
            sharedInstance = new BillingModule();
        return sharedInstance;
    }

    private void handlePurchase(i purchase)
    {
        // Success is reported as soon as the acknowledge call is issued, without waiting for the
        // acknowledge listener; states other than 1 and 2 produce no callback at all.
        if(purchase.a() == 1) // PURCHASED
        {
            Log.d(TAG, ">>> Purchase PURCHASED");
            // Stored so the acknowledge listener can log which token its result belongs to.
            purchaseToken = purchase.c();
            a_2 acknowledgePurchaseParams = a_2.a().a(purchase.c()).a();

            billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

            setPurchaseResult(0); // RESULT_SUCCESS
        }
        else if(purchase.a() == 2) // PENDING
        {
            Log.d(TAG, ">>> Purchase Pending : " + purchase.e().get(0));
        }
    }

    private void setPurchaseResult(int resultCode)
    {
        Log.d(TAG, ">>> SerPurchase Success : " + resultCode);

        //Error Code
        /*
        RESULT_SUCCESS     0
        RESULT_USER_CANCELED     1
        RESULT_ERROR     6
        RESULT_USER_ALREADY_PAID     7
        RESULT_RESTORE_SUCCESS      8
         */
        
        if(resultCode == 0) // RESULT_SUCCESS
        {
            Log.d(TAG, ">>> Set Purchase Setting?");

            //Set Purchase Result TRUE
            SharedPreferences pref = context.getSharedPreferences("Cocos2dxPrefsFile", Activity.MODE_PRIVATE); 
            // Only code 0 sets the flag; codes 1, 6 and 7 go straight to the callback, and nothing
            // here ever clears is_purchase.
            SharedPreferences.Editor editor = pref.edit(); 
            editor.putBoolean("is_purchase", true);
            editor.apply();
        }

        // With no callback registered, reporting is skipped, but the preference write above still
        // happens.
        if(_billingModuleCallback != null)
            _billingModuleCallback.onPurchaseResult(this, resultCode);
    }

    public void getProductList(String[] productIDs)
    {
        // The query result only lands in skuDetailsLists, so requestPurchase does nothing until
        // this callback has succeeded.
        n.a_2 paramsBuilder = n.a();
        paramsBuilder.a(Arrays.asList(productIDs)).a("inapp");

        billingClient.a(paramsBuilder.a(), (billingResult, skuDetailsLists) -> {

            // A non-zero response code is only logged, and any earlier list is kept.
            if(billingResult.a() != 0)
            {
                Log.d(TAG, "Get Product List Failed : " + billingResult.a());
            }
            else
            {
                if(skuDetailsLists != null)
                {
                    this.skuDetailsLists = skuDetailsLists;

                    for(int x = 0; x < this.skuDetailsLists.size(); x++)
                    {
                        Log.d(TAG, ">> SKD DATA : " + this.skuDetailsLists.get(x).a());
                    }
                }
                else
                {
                    Log.d(TAG, "There is No Product information");
                }
            }
        });
    }

    public void init(Context context)
    {
        purchaseToken = "";
        this.context = context;
        // Must run before any other method, because getProductList, requestPurchase and
        // restorePurchase all call billingClient, which stays null until here.
        billingClient = c.a(context).a(this).a().b();

        billingClient.a(new e() {
            @Override
            public void a() {
                Log.d(TAG, ">> Disconnected From Google Pay Server");
            }

            @Override
            public void a(g billingResult) {
                // The product query is chained here, so it runs only after the connection reports
                // code 0; the disconnect callback above only logs.
                if(billingResult.a() == 0)
                {
                    Log.d(TAG, ">> BillingManager Init Success");

                    String[] productIDs = {NO_ADS_PRODUCT};
                    getProductList(productIDs);
                }
                else
                {
                    Log.d(TAG, ">> BillingManager Init Failed : " + billingResult.a());
                }
            }
        });

        // Built once per init and reused for every acknowledgement; it only logs the response code
        // together with the stored purchaseToken.
        acknowledgePurchaseResponseListener = (billingResult -> {
            if(billingResult.a() == 0)
            {
                Log.d(TAG, "Acknowledge Success : " + purchaseToken);
            }
            else
            {
                Log.d(TAG, "Acknowledge Failed - Error : " + billingResult.a() + ", Product : " + purchaseToken);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(g billingResult, List<i> purchases) {
        // Example: code 0 with two purchases runs handlePurchase twice, so 0 can be reported
        // twice. Code 0 with a null list matches none of the first three branches and is reported
        // as 6.
        if(billingResult.a() == 0 && purchases != null)
        {
            for(i purchase : purchases) {
                Log.d(TAG, ">>> Purchase Success : " + purchases);
                handlePurchase(purchase);
            }
        }
        else if(billingResult.a() == 1) // Result_User Canceled
        {
            Log.d(TAG, ">>> User Canceled");
            setPurchaseResult(1); 
        }
        else if(billingResult.a() == 7) // Result_Already Owned
        {
            // Code 7 is passed through without setting is_purchase, because only code 0 writes the
            // flag.
            setPurchaseResult(7);
        }
        else
        {
            Log.d(TAG, ">>> Purchase Failed : " + billingResult.a());
            setPurchaseResult(6);  // RESULT_ERROR
        }
    }

    public void requestPurchase()
    {
        requestPurchase(NO_ADS_PRODUCT);
    }

    public void requestPurchase(String productID)
    {
        Log.d(TAG, "requestPurchase");
        // Without loaded product details, no purchase flow starts and no callback is made.
        if(skuDetailsLists != null && skuDetailsLists.size() >= 1)
        {
            // Stays null when no loaded product matches productID
            m skuDetails = null;
            // Linear search by product ID, and the first match wins.
            for(int x = 0; x < skuDetailsLists.size(); x++)
            {
                m candidate = skuDetailsLists.get(x);
                if(candidate.a().equals(productID))
                {
                    skuDetails = candidate;
                    break;
                }
            }
            f billingFlowParams = f.a()
                    .a(skuDetails)
                    .a();

            Log.d(TAG, ">>> launchBillingFlow Start");
            // The stored context is cast to Activity here, so init must have been given an
            // Activity for purchases to start.
            billingClient.a((Activity) context, billingFlowParams);
        }
    }

    public void restorePurchase() {

        billingClient.a("inapp",  (billingResult, purchases) -> {
            Log.d(TAG, "Restore Response : " + billingResult.a());

            // Example: code 0 with an empty list reports 8 and leaves is_purchase untouched, while
            // code 0 with one or more purchases sets the flag and reports 0.
            if (billingResult.a() != 0 || purchases == null) {
                Log.d(TAG, "No Restore Items");
                if (_billingModuleCallback != null)
                    _billingModuleCallback.onRestoreResult(this, 6); // RESULT_ERROR
            } else {
                if (purchases.size() >= 1) {

                    SharedPreferences pref = context.getSharedPreferences("Cocos2dxPrefsFile", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("is_purchase", true);
                    editor.apply();

                    if (_billingModuleCallback != null)
                        _billingModuleCallback.onRestoreResult(this, 0); // RESULT_SUCCESS
                }
                else
                {
                    if (_billingModuleCallback != null)
                        _billingModuleCallback.onRestoreResult(this, 8); // RESULT_RESTORE_SUCCESS
                }
            }


        });
    }

    /**
     * Returns this so the call can be chained after getInstance; passing null stops all later
     * reports.
     */
    public BillingModule setBillingModuleCallback(BillingModuleCallback callback)
    {
        this._billingModuleCallback = callback;
        return this;
    }
}
