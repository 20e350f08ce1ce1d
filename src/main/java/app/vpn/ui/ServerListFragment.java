/*
 * Lets the user pick one of three regions and connect or disconnect an OpenVPN tunnel. Users
 * without a started session or premium are offered an ad or a subscription first. A connect click
 * goes from onClick to connectVpn, which checks the network and VPN consent. startVpnProfile then
 * reads the chosen profile asset and starts the tunnel, and state broadcasts drive
 * onVpnStateChanged, which updates vpnActive, the button and the status text. The chosen server is
 * restored in onCreateView and saved in onStop.
 */
package app.vpn.ui;

import tasks.CrashReportTask;

import dialog.DialogBuilder;

import billing.PremiumSkuDetailsCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdRequest;
import alert.DialogParams;
import base.BaseFragment;
import callbacks.PremiumAcknowledgeCallback;
import choice.ChoiceDialog;
import choice.ChoiceDialogFactory;

import com.lorvolor.freedomvpn.App;
import com.lorvolor.freedomvpn.R;

import components.ComponentRegistry;
import crashlytics.CrashlyticsComponent;
import reporting.CrashlyticsController;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.VpnStatus;

import helpers.DialogHolder;
import helpers.PrefsHelper;
import interstitial.InterstitialAd;
import localbroadcast.LocalBroadcastManager;
import localbroadcast.ReceiverRecord;
import logging.DebugLog;
import model.ServerEntry;

import prefs.PreferencesHelper;

import shared.SharedClickListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Holds the chosen server and the VPN state. Connection status arrives through statusReceiver
 * (mode 0), which onResume registers for "connectionState" and onPause removes.
 */
public class ServerListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The server to connect to: startVpnProfile opens its ovpn value as an asset name and passes
     * its country and credentials to OpenVpnApi. It stays null until onCreateView restores it.
     */
    public ServerEntry serverConfig;
    public PremiumAcknowledgeCallback networkChecker;
    /**
     * Created in onCreateView, so onStop and the null fallback in onResume rely on that having
     * run.
     */
    public PrefsHelper prefsHelper;
    public Button connectButton;
    public TextView statusText;
    // both are created on construction and not kept
    {
        new OpenVPNThread();
        new OpenVPNService();
    }
    /**
     * Set by AdLoadCallback.onAdLoaded and cleared by InterstitialCallback when the ad is
     * dismissed.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by startVpnProfile and the CONNECTED state, and cleared by stopVpn and the DISCONNECTED
     * state. On a click it chooses between connecting and the disconnect confirmation.
     */
    public boolean vpnActive = false;
    /**
     * A single instance per fragment, so onPause removes exactly the receiver object that onResume
     * registered.
     */
    public final MultiReceiver statusReceiver = new MultiReceiver(this, 0);
    /**
     * InterstitialCallback reads this after an ad closes to decide whether to connect; onClick
     * resets it on every click.
     */
    public boolean pendingConnect = false;

    @Override
    public final void onStop() {
        // A null serverConfig leaves the saved values untouched; commit writes synchronously
        // before super.onStop runs.
        ServerEntry serverConfig = this.serverConfig;
        if (serverConfig != null) {
            PrefsHelper prefsHelper = this.prefsHelper;
            String country = serverConfig.country;
            SharedPreferences.Editor editor = prefsHelper.editor;
            editor.putString("server_country", country);
            editor.putString("server_flag", serverConfig.flag);
            editor.putString("server_ovpn", serverConfig.ovpn);
            editor.putString("server_ovpn_user", serverConfig.ovpnUser);
            editor.putString("server_ovpn_password", serverConfig.ovpnPassword);
            editor.commit();
        }
        super.onStop();
    }

    /**
     * The yes button is DialogClickListener kind 0, which calls stopVpn; the no button does
     * nothing.
     */
    public final void showConfirmDialog() {
        final DialogBuilder builder = new DialogBuilder(this.requireActivity());
        final String string = this.requireActivity().getString(R.string.disconnect_confirm);
        final DialogParams params = builder.params;
        params.message = string;
        final String string2 = this.requireActivity().getString(R.string.yes);
        final DialogClickListener positive = new DialogClickListener(this, 0);
        params.positiveText = string2;
        params.positiveListener = positive;
        final String string3 = this.requireActivity().getString(R.string.no);
        final NoOpDialogListener negative = new NoOpDialogListener(0);
        params.negativeText = string3;
        params.negativeListener = negative;
        builder.create().show();
    }

    public final void connectVpn() {
        // When inactive, a network that is connected or connecting is required. VpnService.prepare
        // returns null once consent exists. Otherwise the system consent screen opens, and its
        // result comes back in onActivityResult.
        if (!this.vpnActive) {
            final Context context = this.requireContext();
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                // The button shows "connecting" on both paths, even though the consent path starts
                // nothing until onActivityResult runs.
                this.setButtonState("connecting");
                final Intent prepare = VpnService.prepare(this.getActivity());
                if (prepare != null) {
                    // The request code 1 is not checked in onActivityResult, which treats any
                    // result as the consent answer.
                    this.startActivityForResult(prepare, 1);
                }
                else {
                    this.startVpnProfile();
                }
            }
            else {
                Toast.makeText(this.getActivity(), "you have no internet connection !!", Toast.LENGTH_SHORT).show();
            }
        }
        else if (this.stopVpn()) {
            Toast.makeText(this.getActivity(), "Disconnect Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadInterstitialAd(final boolean showAd) {
        // With showAd true, the loading dialog is shown first, and AdLoadCallback later hides it
        // and connects. With showAd false (from onCreateView), the call only preloads.
        if (showAd) {
            // The outer catch covers failures before the inner try, such as a null loadingDialog
            // or a dialog of another type, by submitting a crash report to the Crashlytics
            // controller's executor. A missing Crashlytics component throws NullPointerException
            // instead. Failures from dialog.show are only logged.
            try {
                final DialogHolder loadingDialog = this.loadingDialog;
                final Dialog dialog = (Dialog) loadingDialog.dialog;
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                catch (Exception ex) {
                    ex.getMessage();
                    final Object[] os = new Object[0];
                    DebugLog.error(os);
                }
            }
            catch (Exception ex) {
                final CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentRegistry.getInstance().get(CrashlyticsComponent.class);
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                final CrashlyticsController core = crashlytics.controller;
                core.workers.executor.submit(new CrashReportTask(18, core, ex));
            }
        }
        // The ad load goes ahead whether or not the dialog could be shown.
        final PremiumSkuDetailsCallback requestCallback = new PremiumSkuDetailsCallback(12);
        final AdRequest request = new AdRequest(requestCallback);
        InterstitialAd.load(this.requireContext(), "YOUR_AD_UNIT_ID", request, new AdLoadCallback(this, showAd));
    }

    /**
     * Maps a state string from a broadcast or from OpenVPNService.getStatus onto the UI; a null or
     * unlisted state changes nothing.
     */
    public final void onVpnStateChanged(final String s) {
        if (s != null) {
            switch (s) {
                case "WAIT": {
                    this.statusText.setText("waiting for server connection!!");
                    break;
                }
                case "RECONNECTING": {
                    this.setButtonState("connecting");
                    this.statusText.setText("Reconnecting...");
                    break;
                }
                case "NONETWORK": {
                    this.statusText.setText("No network connection");
                    break;
                }
                case "CONNECTED": {
                    this.vpnActive = true;
                    this.setButtonState("connected");
                    this.statusText.setText(this.requireContext().getResources().getString(R.string.connected));
                    Context context = this.requireContext();
                    PreferencesHelper.getInstance(context);
                    // Counts each CONNECTED state in "vpn.connection.count", starting from 0 when
                    // the key is absent; for example a stored 4 becomes 5. A repeated CONNECTED
                    // broadcast counts again, and apply writes asynchronously.
                    int count = PreferencesHelper.preferences.getInt("vpn.connection.count", 0) + 1;
                    PreferencesHelper.getInstance(context);
                    PreferencesHelper.preferences.edit().putInt("vpn.connection.count", count).apply();
                    break;
                }
                case "DISCONNECTED": {
                    this.setButtonState("connect");
                    this.vpnActive = false;
                    OpenVPNService.setDefaultStatus();
                    this.statusText.setText(this.requireContext().getResources().getString(R.string.disconnected));
                    break;
                }
                case "AUTH": {
                    this.statusText.setText("server authenticating!!");
                    break;
                }
            }
        }
    }

    /**
     * serverConfig must be non-null; a null one throws NullPointerException, which the catch does
     * not handle. The asset is read line by line and rejoined with "\n", so the text passed to
     * OpenVpnApi keeps its lines. try-with-resources closes the stream. A read or start failure
     * resets the button, shows a toast and leaves vpnActive unchanged.
     */
    public final void startVpnProfile() {
        try (final InputStream open = this.requireActivity().getAssets().open(this.serverConfig.ovpn)) {
            final InputStreamReader inputStreamReader = new InputStreamReader(open);
            final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            final StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            bufferedReader.readLine();
            OpenVpnApi.startVpn(this.getActivity(), sb.toString(), this.serverConfig.country, this.serverConfig.ovpnUser, this.serverConfig.ovpnPassword);
            this.statusText.setText(this.requireContext().getString(R.string.connecting));
            // vpnActive becomes true as soon as the start is requested, before any CONNECTED
            // broadcast, so a click while still connecting opens the disconnect confirmation.
            this.vpnActive = true;
        }
        catch (IOException | RemoteException ex) {
            ex.printStackTrace();
            this.setButtonState("connect");
            Toast.makeText(this.getActivity(), "Unable to load the server !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An unknown name changes nothing, and a null name throws NullPointerException as any String
     * switch does. The connect, connected and connecting states change only the text and keep the
     * current background; the other states also set a drawable. The connected state logs a
     * vpn_connected event, once per CONNECTED broadcast.
     */
    public final void setButtonState(final String s) {
        switch (s) {
            case "tryDifferentServer": {
                this.connectButton.setBackgroundResource(R.drawable.button_error);
                this.connectButton.setText("Try Different\nServer");
                break;
            }
            case "loading": {
                this.connectButton.setBackgroundResource(R.drawable.button_loading);
                this.connectButton.setText("Loading Server..");
                break;
            }
            case "invalidDevice": {
                this.connectButton.setBackgroundResource(R.drawable.button_error);
                this.connectButton.setText("Invalid Device");
                break;
            }
            case "authenticationCheck": {
                this.connectButton.setBackgroundResource(R.drawable.button_auth);
                this.connectButton.setText("Authentication \n Checking...");
                break;
            }
            case "connect": {
                this.connectButton.setText(this.requireContext().getString(R.string.connect));
                break;
            }
            case "connected": {
                this.analytics.logEvent("vpn_connected", null);
                this.connectButton.setText(this.requireContext().getString(R.string.disconnect));
                this.statusText.setText(this.requireContext().getResources().getString(R.string.connected));
                break;
            }
            case "connecting": {
                this.connectButton.setText(this.requireContext().getString(R.string.connecting));
                break;
            }
        }
    }

    /**
     * Resets the button and vpnActive at once, without waiting for a DISCONNECTED broadcast. If
     * anything throws, it returns false and vpnActive keeps its value.
     */
    public final boolean stopVpn() {
        try {
            OpenVPNThread.stop();
            this.setButtonState("connect");
            this.vpnActive = false;
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onClick(final View view) {
        // Cleared on every click, so InterstitialCallback connects after an ad only if something
        // sets the flag again after this click.
        this.pendingConnect = false;
        // Only the connect button acts. Without a started session or a subscription, a click while
        // inactive offers the choice between an ad and a subscription instead of connecting.
        if (App.sessionStarted || App.isPremium) {
            if (view.getId() == R.id.connect_button) {
                if (this.vpnActive) {
                    this.showConfirmDialog();
                }
                else {
                    this.connectVpn();
                }
            }
        }
        else {
            if (view.getId() == R.id.connect_button) {
                if (this.vpnActive) {
                    this.showConfirmDialog();
                }
                else {
                    final Context context = this.requireContext();
                    final ChoiceDialog choiceDialog = new ChoiceDialog(context, 0);
                    choiceDialog.title = "Subscribe or watch AD?";
                    choiceDialog.positiveText = "Watch AD";
                    choiceDialog.negativeText = "Subscribe";
                    choiceDialog.listener = new PremiumSkuDetailsCallback(this, 3);
                    choiceDialog.dialog = new ChoiceDialogFactory(choiceDialog, context).build();
                    choiceDialog.dialog.show();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Any result code other than RESULT_OK counts as a refused VPN permission.
        if (n2 == Activity.RESULT_OK) {
            this.startVpnProfile();
        }
        else {
            Toast.makeText(this.getActivity(), "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_servers, viewGroup, false);
        final RelativeLayout euOption = (RelativeLayout) view.findViewById(R.id.option_europe);
        final RelativeLayout usOption = (RelativeLayout) view.findViewById(R.id.option_north_america);
        final RelativeLayout sgpOption = (RelativeLayout) view.findViewById(R.id.option_asia);
        final RadioButton euRadio = (RadioButton) view.findViewById(R.id.radio_europe);
        final RadioButton usRadio = (RadioButton) view.findViewById(R.id.radio_north_america);
        final RadioButton sgpRadio = (RadioButton) view.findViewById(R.id.radio_asia);
        ((ImageButton) view.findViewById(R.id.premium_button)).setOnClickListener(new SharedClickListener(this, 3));

        // Each region row gets its own index, and a click sets serverConfig and clicks the connect
        // button. connectButton is assigned further down, which works because the listeners use it
        // only when clicked.
        ServerOptionClickListener euListener = new ServerOptionClickListener(this, euRadio, usRadio, sgpRadio, 0);
        ServerOptionClickListener usListener = new ServerOptionClickListener(this, euRadio, usRadio, sgpRadio, 1);
        ServerOptionClickListener sgpListener = new ServerOptionClickListener(this, euRadio, usRadio, sgpRadio, 2);
        euOption.setOnClickListener(euListener);
        usOption.setOnClickListener(usListener);
        sgpOption.setOnClickListener(sgpListener);

        final Context context = this.requireContext();
        final PrefsHelper helper = new PrefsHelper(1, false);
        // The preferences and editor are set on the helper by hand; onStop writes through this
        // same editor.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("CoverSIMVPNPreference", Context.MODE_PRIVATE);
        helper.preferences = sharedPreferences;
        helper.editor = sharedPreferences.edit();
        this.prefsHelper = helper;
        // Restores the last saved server. onStop writes it back under the same keys.
        final String flagUrl = (this.serverConfig = helper.getSavedServer()).flag;
        this.networkChecker = new PremiumAcknowledgeCallback(3);
        this.connectButton = (Button) view.findViewById(R.id.connect_button);
        this.statusText = (TextView) view.findViewById(R.id.status_text);

        this.connectButton.setOnClickListener(this);
        // Shows the service's current status at once, because statusReceiver is registered only
        // later in onResume and reports only later changes.
        this.onVpnStateChanged(OpenVPNService.getStatus());
        VpnStatus.initLogCache(this.requireActivity().getCacheDir());
        this.loadInterstitialAd(false);
        return view;
    }

    @Override
    public final void onPause() {
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.requireActivity());
        final MultiReceiver statusReceiver = this.statusReceiver;
        synchronized (manager.mReceivers) {
            final ArrayList list = (ArrayList) manager.mReceivers.remove(statusReceiver);
            if (list != null) {
                for (int j = list.size() - 1; j >= 0; --j) {
                    final ReceiverRecord record = (ReceiverRecord) list.get(j);
                    record.dead = true;
                    for (int k = 0; k < record.filter.countActions(); ++k) {
                        final String action = record.filter.getAction(k);
                        final ArrayList list2 = (ArrayList) manager.mActions.get(action);
                        if (list2 != null) {
                            // Iterates backwards so that list2.remove(l) does not shift entries
                            // not yet visited.
                            for (int l = list2.size() - 1; l >= 0; --l) {
                                final ReceiverRecord other = (ReceiverRecord) list2.get(l);
                                if (other.receiver == statusReceiver) {
                                    other.dead = true;
                                    list2.remove(l);
                                }
                            }
                            if (list2.size() <= 0) {
                                manager.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.requireActivity());
        final MultiReceiver statusReceiver = this.statusReceiver;
        final IntentFilter intentFilter = new IntentFilter("connectionState");
        // Adds one record to both maps. A second call without onPause adds a duplicate record, and
        // the receiver then gets each broadcast twice.
        synchronized (manager.mReceivers) {
            final ReceiverRecord record = new ReceiverRecord(intentFilter, statusReceiver);
            ArrayList list = (ArrayList) manager.mReceivers.get(statusReceiver);
            if (list == null) {
                list = new ArrayList(1);
                manager.mReceivers.put(statusReceiver, list);
            }
            list.add(record);
            for (int j = 0; j < intentFilter.countActions(); j++) {
                final String action = intentFilter.getAction(j);
                ArrayList list2 = (ArrayList) manager.mActions.get(action);
                if (list2 == null) {
                    list2 = new ArrayList(1);
                    manager.mActions.put(action, list2);
                }
                list2.add(record);
            }
        }
        // Restores the server again only when it is still null, so a region chosen in this
        // fragment survives pause and resume.
        if (this.serverConfig == null) {
            this.serverConfig = this.prefsHelper.getSavedServer();
        }
        super.onResume();
    }
}
