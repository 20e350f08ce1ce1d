/*
 * One BroadcastReceiver class covers eight branches, picked by mode and acting on target, which
 * each branch casts to its own type. The no-argument constructor picks mode 1 with no target, the
 * MeasurementService constructor picks mode 3, and the two-argument constructor sets both. A mode
 * that does not match its target fails only at the cast in onReceive. ServerListFragment uses mode
 * 0 for VPN state broadcasts. Mode 1 is registered through registerConnectivityReceiver and
 * unregisters itself after its first sync.
 */
package app.vpn.ui;

import shared.SharedRunnable;

import sync.AppComponent;

import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.MeasurementScheduler;
import measurement.MeasurementService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import broadcast.ReceiverRegistry;

import com.bumptech.glide.manager.ConnectivityCheck;
import com.bumptech.glide.manager.DefaultConnectivityMonitor;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.firebase.messaging.FirebaseMessaging;

import trackers.BroadcastConstraintTracker;

import util.VpnStatusMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class MultiReceiver extends BroadcastReceiver {

    // selects which of the merged receivers this instance acts as
    public final int mode;
    /**
     * Not final because case 1 clears it after unregistering; the no-argument constructor leaves
     * it null, which case 1 tolerates.
     */
    public Object target;

    public MultiReceiver() {
        super();
        this.mode = 1;
    }

    public MultiReceiver(MeasurementService service) {
        super();
        this.mode = 3;
        this.target = service;
    }

    public MultiReceiver(Object obj, int i) {
        super();
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // Mode 0 forwards the "state" extra to the fragment; exceptions are printed rather
                // than rethrown, so a bad broadcast does not escape onReceive.
                try {
                    ((ServerListFragment) target).onVpnStateChanged(intent.getStringExtra("state"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent.getStringExtra("duration");
                    intent.getStringExtra("lastPacketReceive");
                    intent.getStringExtra("byteIn");
                    intent.getStringExtra("byteOut");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            case 1:
                AppComponent appComponent = (AppComponent) this.target;
                // A null target (no-argument constructor, or after the first sync) makes case 1 do
                // nothing. When the component reports a connection, the sync is enqueued with zero
                // delay, the receiver unregisters itself and target is dropped, so one
                // registration leads to at most one sync.
                if (appComponent != null && appComponent.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    AppComponent component = (AppComponent) this.target;
                    FirebaseMessaging.enqueueTaskWithDelaySeconds(component, 0L);
                    ((AppComponent) this.target).messaging.context.unregisterReceiver(this);
                    this.target = null;
                    return;
                }
                return;
            case 2:
                ((BroadcastConstraintTracker) this.target).onBroadcastReceive(intent);
                return;
            case 3:
                // Mode 3 accepts only the triggers-available action; a null intent, a null action
                // or any other action is logged as a warning and dropped.
                MeasurementService service = (MeasurementService) this.target;
                if (intent == null) {
                    MeasurementLogger logger = service.logger;
                    MeasurementService.checkInitialized(logger);
                    logger.warn.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementLogger logger = service.logger;
                    MeasurementService.checkInitialized(logger);
                    logger.warn.log("App receiver called with null action");
                    return;
                }
                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    MeasurementLogger logger = service.logger;
                    MeasurementService.checkInitialized(logger);
                    logger.warn.log("App receiver called with unknown action");
                    return;
                }
                // Work goes ahead only when both checks pass; a SharedRunnable holding the service
                // is posted to the scheduler, so the work runs there rather than inside onReceive.
                if (zzpn.zza() && service.config.isEnabled(null, MeasurementFlags.TRIGGERS_FLAG)) {
                    MeasurementLogger logger = service.logger;
                    MeasurementService.checkInitialized(logger);
                    logger.verbose.log("App receiver notified triggers are available");
                    MeasurementScheduler scheduler = service.scheduler;
                    MeasurementService.checkInitialized(scheduler);
                    SharedRunnable runnable = new SharedRunnable(10);
                    runnable.target = service;
                    scheduler.post(runnable);
                    return;
                }
                return;
            case 4:
                // Mode 4 only hands a connectivity check to the monitor's shared executor, which
                // keeps onReceive short.
                DefaultConnectivityMonitor monitor = (DefaultConnectivityMonitor) this.target;
                ConnectivityCheck task = new ConnectivityCheck(monitor, 2);
                DefaultConnectivityMonitor.EXECUTOR.execute(task);
                return;
            case 5:
                ((androidx.fragment.app.g) this.target).h();
                return;
            case 6:
                // Mode 6 forwards the broadcast to every registered receiver whose IntentFilter
                // has the intent's action, holding the registry lock throughout. Matches are
                // collected first and dispatched after iteration, so a receiver that changes the
                // registry while handling the broadcast does not disturb the iterator. Because
                // receivers is a WeakHashMap, a receiver that is no longer referenced elsewhere
                // can drop out of it without being removed.
                ReceiverRegistry registry = (ReceiverRegistry) this.target;
                synchronized (registry) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = ((WeakHashMap) registry.receivers).entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((BroadcastReceiver) arrayList.get(i)).onReceive(context, intent);
                    }
                }
                return;
            default:
                // USER_PRESENT sets userPresent, SCREEN_OFF clears it, and any other action leaves
                // it unchanged.
                VpnStatusMonitor statusMonitor = (VpnStatusMonitor) this.target;
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    statusMonitor.userPresent = true;
                    return;
                } else {
                    if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                        statusMonitor.userPresent = false;
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Registers for connectivity changes on the messaging context held by target, so target must
     * be an AppComponent. Calling this after case 1 has cleared target throws
     * NullPointerException.
     */
    public final void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        AppComponent appComponent = (AppComponent) this.target;
        appComponent.messaging.context.registerReceiver(this, intentFilter);
    }
}
