/*
 * Handles purchase updates for the premium screen. Each completed purchase sets the shared static
 * premium flag, and any purchase not yet acknowledged is acknowledged through the activity's
 * billing client. Exceptions thrown while walking the list are not rethrown; they are queued as a
 * non-fatal crash report on the reporting controller's executor.
 */
package app.billing;

import tasks.CrashReportTask;

import components.ComponentRegistry;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lorvolor.freedomvpn.App;
import com.lorvolor.freedomvpn.ui.PremiumActivity;

import crashlytics.CrashlyticsComponent;

import reporting.CrashlyticsController;

import java.util.Iterator;
import java.util.List;

public final class PremiumPurchaseListener implements PurchasesUpdatedListener {
    public final PremiumActivity activity;

    public PremiumPurchaseListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {

        PremiumActivity activity = this.activity;
        // Only an OK result with a non-null list is processed; anything else returns without
        // effect, so this method never clears the premium flag.
        if (billingResult.getResponseCode() == 0 && list != null) {
            try {
                if (list.size() != 0) {

                    Iterator it = list.iterator();

                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        // Pending or unspecified purchases are skipped, so they neither set the
                        // flag nor get acknowledged.
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        if (list.size() > 0) {
                            App.isPremium = true;
                        }

                        // Already-acknowledged purchases are left alone, so repeated updates for
                        // the same purchase do not send a second acknowledgement; the billing
                        // library refunds purchases that stay unacknowledged.
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                            activity.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new callbacks.PremiumAcknowledgeCallback(2));
                        }
                    }
                }
            } catch (Exception e) {
                // Record the failure as a non-fatal Crashlytics report
                CrashlyticsComponent component = (CrashlyticsComponent) ComponentRegistry.getInstance().get(CrashlyticsComponent.class);
                if (component == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                CrashlyticsController controller = component.controller;
                // The report is submitted to a background executor, so this method returns before
                // the report is written.
                controller.workers.executor.submit(new CrashReportTask(18, controller, e));
            }
        }

    }
}
