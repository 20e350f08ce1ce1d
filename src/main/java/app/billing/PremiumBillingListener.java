/*
 * Once the premium screen's billing connection is set up, asks for details of three subscription
 * products and passes the asynchronous reply to a details callback that receives this listener.
 * Failed setup and disconnects are only logged.
 */
package app.billing;

import logging.DebugLog;

import billing.PremiumSkuDetailsCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.lorvolor.freedomvpn.ui.PremiumActivity;

import java.util.ArrayList;

public final class PremiumBillingListener implements BillingClientStateListener {
    public final PremiumActivity activity;

    public PremiumBillingListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingServiceDisconnected() {

        Object[] objArr = new Object[0];
        DebugLog.log(objArr);
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {

        // Response code 0 is the library's OK code; any other code logs it and skips the product
        // query, so the details callback is never reached.
        if (billingResult.getResponseCode() == 0) {

            DebugLog.log(new Object[0]);

            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("vpn_week");
            arrayList.add("vpn_month");
            arrayList.add("vpn_year");

            SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
            skuDetailsParamsBuilder.setSkusList(arrayList)
                    .setType("subs");

            // Uses the client held by the activity, so that field must be set before setup
            // finishes; results arrive later on the callback, not here.
            activity.billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new PremiumSkuDetailsCallback(this, 2));

        } else {
            DebugLog.log(new Object[]{billingResult.getResponseCode()});
        }
    }

}
