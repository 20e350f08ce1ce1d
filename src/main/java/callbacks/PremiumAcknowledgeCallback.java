package callbacks;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import logging.DebugLog;

/**
 * Kind 2 takes the response to a purchase acknowledgement. Kind 3 is the server screen's network
 * checker and is only kept.
 */
public final class PremiumAcknowledgeCallback implements AcknowledgePurchaseResponseListener {

    public final int kind;

    public PremiumAcknowledgeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only the response code is logged; a failed acknowledgement is neither retried nor
        // reported anywhere else.
        DebugLog.log(new Object[]{billingResult.getResponseCode()});
    }
}
