package com.android.billingclient.api;

/* Stand-in for Google Play Billing, which cannot be had here; see BillingClient. */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
