package com.android.billingclient.api;

/* Stand-in for Google Play Billing, which cannot be had here; see BillingClient. */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
