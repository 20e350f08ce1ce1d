/*
 * Checks VpnActivity as a whole: launch builds, resumes and idles it, and setConnectionCount
 * stores the count that decides whether a review is asked for on create. The tests cover the
 * resumed server fragment and drawer rows, the three subscription products fetched through the
 * billing stub, and the review request with and without a Play Store package installed.
 */
package com.lorvolor.freedomvpn.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import prefs.PreferencesHelper;
import review.ReviewException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the server screen, the drawer, billing on create and the review request. */
@RunWith(RobolectricTestRunner.class)
public class VpnActivityTest {

    static VpnActivity launch() {
        VpnActivity activity = Robolectric.buildActivity(VpnActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void setConnectionCount(int count) {
        PreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the count is stored before the activity is launched.
        PreferencesHelper.preferences.edit().putInt("vpn.connection.count", count).commit();
    }

    @Test
    public void showsTheServerScreenAndTheDrawerWhoseRowsPickAServer() {
        VpnActivity activity = launch();
        assertTrue(activity.serverFragment.isResumed());
        assertTrue(activity.findViewById(0x7f0a0254).isShown());
        RecyclerView list = activity.serverList;
        // A RecyclerView makes no child views until measured and laid out, so the rows are forced
        // into a 600 by 1000 box before getChildAt reads them.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        String[] expected = {"Europe", "North America", "Asia"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
        // Tapping the second row, North America, sets the fragment's server to the US config.
        list.getChildAt(1).performClick();
        assertEquals("coversim_us.ovpn", activity.serverFragment.serverConfig.ovpn);
        assertEquals("North America", activity.serverFragment.serverConfig.country);
    }

    @Test
    public void asksForTheSubscriptionsOnCreate() {
        // The billing stub answers with one SkuDetails per id asked for, and its toString gives
        // the sku, so three ids come back with vpn_week first.
        List products = launch().products;
        assertEquals(3, products.size());
        assertEquals("vpn_week", products.get(0).toString());
    }

    @Test
    public void theThirdConnectionAsksForAReviewWhichFailsWithoutThePlayStore() {
        setConnectionCount(3);
        launch();
        // A stored count of 3 makes launch ask for a review; with no Play Store the request fails
        // and the error is logged under this tag.
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("ReviewCompleteListener").get(0);
        Status status = ((ReviewException) failure.throwable).getStatus();
        assertEquals(-1, status.getStatusCode());
        assertTrue(status.getStatusMessage().startsWith("Review Error(-1): The Play Store app"));
    }

    @Test
    public void withThePlayStoreTheReviewFlowIsLaunched() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing a package named com.android.vending is enough for the review flow to start an
        // activity in that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        setConnectionCount(3);
        Intent flow = shadowOf(launch()).getNextStartedActivity();
        assertEquals("com.android.vending", flow.getPackage());
        setConnectionCount(4);
        // At a count of 4 no review is asked for, so no activity starts.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }
}
