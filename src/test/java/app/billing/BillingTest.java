/*
 * Robolectric tests of subscriptions: the subscription screen's product list, purchases fed in
 * through the billing client's deliverPurchases, and handling of a failed purchase update and a
 * failed setup. Each test builds its activity and idles the main looper so that posted work runs.
 * The @After method resets the static premium flag so that one test's purchase cannot leak into
 * the next.
 */
package app.billing;

import android.os.Looper;
import android.widget.ListView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorvolor.freedomvpn.App;
import com.lorvolor.freedomvpn.ui.PremiumActivity;
import com.lorvolor.freedomvpn.ui.VpnActivity;

import components.ComponentRegistry;
import crashlytics.CrashlyticsComponent;
import de.blinkt.openvpn.core.OpenVPNService;
import reporting.CrashlyticsController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subscriptions: the subscription screen, purchases delivered by the billing stand-in, crash reports. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @After
    public void unsubscribe() {
        // isPremium is static, so it survives between tests in the same JVM.
        App.isPremium = false;
    }

    static void idle() {
        // Runs everything queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSubscriptionScreenListsTheSubscriptionsAndStaysUnpaid() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle();
        ListView list = activity.productList;
        // Expects three products, the third with toString "vpn_year", which is also that row's
        // text.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("vpn_year", list.getAdapter().getItem(2).toString());
        // Tapping row 1 starts a billing flow, but nothing may be bought or acknowledged as a
        // result.
        list.performItemClick(null, 1, 1);
        idle();
        assertFalse(App.isPremium);
        assertTrue(activity.billingClient.acknowledgedTokens.isEmpty());
    }

    @Test
    public void aPurchaseMakesTheUserPremiumOnceAndConnectGoesStraightToTheVpn() {
        OpenVPNService.setDefaultStatus();
        VpnActivity activity = Robolectric.buildActivity(VpnActivity.class).setup().get();
        idle();
        // A pending purchase must not grant premium.
        activity.billingClient.deliverPurchases(Arrays.asList(new Purchase(Purchase.PurchaseState.PENDING, false, "pending")));
        assertFalse(App.isPremium);
        // "new" is purchased but not yet acknowledged, and "old" is already acknowledged, so only
        // "new" should be acknowledged.
        activity.billingClient.deliverPurchases(Arrays.asList(
                new Purchase(Purchase.PurchaseState.PURCHASED, false, "new"),
                new Purchase(Purchase.PurchaseState.PURCHASED, true, "old")));
        idle();
        assertTrue(App.isPremium);
        assertEquals(Collections.singletonList("new"), activity.billingClient.acknowledgedTokens);

        // With premium set, connect must show no choice dialog and start an activity for a result
        // directly.
        activity.serverFragment.connectButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aFailedUpdateIsReportedAndAFailedSetupOnlyLogged() throws Exception {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // A null purchase makes update handling throw a NullPointerException, which should be
        // recorded as a non-fatal report.
        activity.billingClient.deliverPurchases(Arrays.asList((Purchase) null));
        CrashlyticsController controller = ((CrashlyticsComponent) ComponentRegistry.getInstance().get(CrashlyticsComponent.class)).controller;
        // Submitting an empty task and waiting on it lets the reporter's queued work run before
        // the check.
        controller.workers.executor.submit(() -> { }).get();
        assertTrue(controller.nonFatals.get(controller.nonFatals.size() - 1) instanceof NullPointerException);

        // Built but not set up, so onCreate starts no billing connection. A setup result of 3 must
        // then leave products unrequested.
        VpnActivity main = Robolectric.buildActivity(VpnActivity.class).get();
        new VpnBillingListener(main).onBillingSetupFinished(new BillingResult(3));
        idle();
        assertNull(main.products);
    }
}
