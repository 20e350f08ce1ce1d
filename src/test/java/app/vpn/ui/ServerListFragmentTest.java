/*
 * Drives ServerListFragment inside a fully set-up VpnActivity under Robolectric, covering server
 * picking, the subscribe-or-ad choice that gates connecting, VPN consent, status text and
 * lifecycle. Each test starts from launch, which resets OpenVPNService's status, builds and
 * resumes the activity and drains the main looper. The helpers chain the usual connect path:
 * choose taps connect and a button of the choice dialog, grantConsent answers the consent request
 * with RESULT_OK, and status reads the status text. Assertions follow idle so that work posted to
 * the main looper has run before it is checked.
 */
package app.vpn.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvolor.freedomvpn.ui.PremiumActivity;
import com.lorvolor.freedomvpn.ui.VpnActivity;

import de.blinkt.openvpn.core.OpenVPNService;
import localbroadcast.LocalBroadcastManager;
import model.ServerEntry;
import prefs.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server screen as VpnActivity hosts it: picking, connecting through the ad choice, status. */
@RunWith(RobolectricTestRunner.class)
public class ServerListFragmentTest {

    /**
     * Rebuilt by launch before every test, so no test sees another's activity or fragment; the
     * controller is kept so a test can pause, stop and destroy the activity.
     */
    ActivityController<VpnActivity> controller;
    VpnActivity activity;
    ServerListFragment fragment;

    @Before
    public void launch() {
        // Runs before the activity is built, so the new fragment starts from whatever status this
        // sets and not from one left by an earlier test.
        OpenVPNService.setDefaultStatus();
        // setup drives create, start and resume and makes the activity visible, so serverFragment
        // and its view exist when read below.
        controller = Robolectric.buildActivity(VpnActivity.class).setup();
        activity = controller.get();
        fragment = activity.serverFragment;
        // Draining here lets launch-time work finish, such as the ad preload that
        // watchingThePreloadedAdConnectsAndCounts expects to find.
        idle();
    }

    /**
     * Robolectric's paused main looper runs nothing by itself; this runs every task queued on it
     * so far.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the offline case acts: clearing the shadow's active network makes getActiveNetworkInfo
     * return null, while passing true leaves the default network untouched.
     */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** Taps connect and picks a button of the "Subscribe or watch AD?" choice. */
    void choose(int button) {
        fragment.connectButton.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the title makes the test fail if connect raised some other dialog, instead of
        // clicking a button on the wrong one.
        assertEquals("Subscribe or watch AD?", ((TextView) choice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // BUTTON_POSITIVE takes the ad path and BUTTON_NEGATIVE opens PremiumActivity, as the
        // tests below show.
        choice.getButton(button).performClick();
        idle();
    }

    /** Grants the VPN consent asked for through VpnService.prepare and lets the broadcasts arrive. */
    void grantConsent() {
        // getNextStartedActivityForResult removes the request it returns, so each consent can be
        // answered once; it is null when nothing asked, as
        // aFailedAdLoadStillConnectsAndANetworkLossStopsTheConnection checks.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        idle();
    }

    String status() {
        return fragment.statusText.getText().toString();
    }

    @Test
    public void pickingAServerChecksItsOptionAndPressesConnect() {
        // Views are found by raw resource id; the first click picks a server and the radio buttons
        // below are read the same way.
        fragment.getView().findViewById(0x7f0a0110).performClick();
        assertTrue(((RadioButton) fragment.getView().findViewById(0x7f0a01ac)).isChecked());
        assertFalse(((RadioButton) fragment.getView().findViewById(0x7f0a01ab)).isChecked());
        assertFalse(((RadioButton) fragment.getView().findViewById(0x7f0a01aa)).isChecked());
        assertEquals("coversim_us.ovpn", fragment.serverConfig.ovpn);
        // The choice dialog is still up because the test does not idle, which is how it sees that
        // connect was pressed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void watchingThePreloadedAdConnectsAndCounts() {
        // Called for its side effect of filling the static preferences field read on the next
        // line.
        PreferencesHelper.getInstance(activity);
        int before = PreferencesHelper.preferences.getInt("vpn.connection.count", 0);
        assertTrue(fragment.interstitialAd != null);
        choose(AlertDialog.BUTTON_POSITIVE);
        // Showing the ad uses it up, so the field is null once the choice is made.
        assertNull(fragment.interstitialAd);
        assertEquals("Connecting…", fragment.connectButton.getText().toString());
        grantConsent();
        assertEquals("Connected", status());
        assertEquals("Disconnect", fragment.connectButton.getText().toString());
        // A successful connect adds one to the stored count: 0 before gives 1 after.
        assertEquals(before + 1, PreferencesHelper.preferences.getInt("vpn.connection.count", 0));
    }

    @Test
    public void withNoAdReadyTheAdLoadsWhileTheLoadingDialogShows() {
        fragment.interstitialAd = null;
        choose(AlertDialog.BUTTON_POSITIVE);
        Dialog loading = fragment.loadingDialog.dialog;
        // getShownDialogs keeps dialogs that were closed, so this proves the loading dialog
        // appeared while the ad loaded and was dismissed by the time the looper went idle.
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertFalse(loading.isShowing());
        grantConsent();
        assertEquals("Connected", status());
    }

    @Test
    public void aFailedAdLoadStillConnectsAndANetworkLossStopsTheConnection() {
        fragment.interstitialAd = null;
        setOnline(false);
        choose(AlertDialog.BUTTON_POSITIVE);
        // Offline the ad load fails and says so, then the connect attempt finds no network; that
        // toast comes last and no consent is asked.
        assertTrue(ShadowToast.showedToast("No ads found. Enjoy VPN!"));
        assertFalse(fragment.loadingDialog.dialog.isShowing());
        assertEquals("you have no internet connection !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aFailedPreloadShowsNothing() {
        setOnline(false);
        ServerListFragment second = new ServerListFragment();
        // commitNow adds the second fragment at once, so its own preload starts while offline.
        activity.getSupportFragmentManager().beginTransaction().add(second, null).commitNow();
        idle();
        // A failed preload stays silent, unlike the failed load on the connect path above.
        assertNull(ShadowToast.getLatestToast());
        assertNull(second.interstitialAd);
    }

    @Test
    public void refusedConsentOrAMissingConfigIsToldAndStartsNothing() {
        choose(AlertDialog.BUTTON_POSITIVE);
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED stands for the user refusing the consent prompt.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.vpnActive);

        // connectVpn is called directly, skipping the choice dialog, with a config file the test
        // expects not to load.
        fragment.serverConfig = new ServerEntry("Europe", null, "missing.ovpn", "", "");
        fragment.connectVpn();
        grantConsent();
        assertEquals("Unable to load the server !!", ShadowToast.getTextOfLatestToast());
        assertEquals("Connect", fragment.connectButton.getText().toString());
        assertFalse(fragment.vpnActive);
    }

    @Test
    public void subscribeOpensTheSubscriptionScreen() {
        choose(AlertDialog.BUTTON_NEGATIVE);
        // getNextStartedActivity returns the plain startActivity intent the negative button fired.
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disconnectingAsksFirst() {
        choose(AlertDialog.BUTTON_POSITIVE);
        grantConsent();
        fragment.connectButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation leaves the VPN up; only the positive button below
        // disconnects.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(fragment.vpnActive);
        fragment.connectButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(fragment.vpnActive);
        assertEquals("Disconnected", status());
        assertEquals("Connect", fragment.connectButton.getText().toString());
    }

    @Test
    public void theChosenServerIsSavedOnStopAndAPausedScreenHearsNoStatus() {
        // This server's config, coversim_sgp.ovpn, is what the rebuilt screen must read back.
        fragment.getView().findViewById(0x7f0a0111).performClick();
        controller.pause();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("connectionState").putExtra("state", "AUTH"));
        idle();
        // While paused the AUTH broadcast changes nothing, so the text stays Disconnected rather
        // than server authenticating!!.
        assertEquals("Disconnected", status());
        controller.stop().destroy();
        // A fresh activity after the first is destroyed, whose fragment must restore the server
        // saved on stop.
        ServerListFragment rebuilt = Robolectric.buildActivity(VpnActivity.class).setup().get().serverFragment;
        assertEquals("coversim_sgp.ovpn", rebuilt.serverConfig.ovpn);
    }

    @Test
    public void statesAndButtonBackgrounds() {
        // A null state gives Reconnecting..., the same text as RECONNECTING.
        String[][] cases = {{"WAIT", "waiting for server connection!!"}, {"AUTH", "server authenticating!!"},
                {"NONETWORK", "No network connection"}, {"RECONNECTING", "Reconnecting..."}, {null, "Reconnecting..."},
                {"DISCONNECTED", "Disconnected"}};
        for (String[] c : cases) {
            fragment.onVpnStateChanged(c[0]);
            assertEquals(c[1], status());
        }
        int[][] backgrounds = {{0x7f080092}, {0x7f080099}, {0x7f08009a}};
        String[] states = {"loading", "invalidDevice", "authenticationCheck"};
        for (int i = 0; i < states.length; i++) {
            fragment.setButtonState(states[i]);
            // getCreatedFromResId reports which drawable resource the background came from,
            // matched against the id listed for each state.
            assertEquals(backgrounds[i][0], shadowOf(fragment.connectButton.getBackground()).getCreatedFromResId());
        }
    }
}
