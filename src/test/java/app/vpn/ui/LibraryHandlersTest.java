/*
 * Robolectric tests that give MultiReceiver, DialogClickListener, ServerOptionClickListener and
 * zzp the calls their libraries make, and check what each kind does to its target. MultiReceiver
 * takes a target and a kind number, so each test picks the kind that matches the broadcasts it
 * sends. setConnected drives the shadow ConnectivityManager, and idle drains work posted to the
 * main looper.
 */
package app.vpn.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.g;
import appset.AppSetIdInfo;
import broadcast.ReceiverRegistry;
import com.bumptech.glide.manager.DefaultConnectivityMonitor;
import com.google.android.gms.appset.AppSetService;
import com.google.android.gms.internal.appset.zzd;
import com.google.android.gms.internal.appset.zzp;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import measurement.MeasurementFlags;
import measurement.MeasurementService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import sync.AppComponent;
import trackers.BroadcastConstraintTracker;
import util.DebugDialog;
import util.DialogAction;
import util.VpnStatusMonitor;

/** Drives MultiReceiver, DialogClickListener, ServerOptionClickListener and zzp as their libraries do. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHandlersTest {

    /**
     * The Robolectric application, used to send broadcasts and to read started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the active network to Wi-Fi, connected or disconnected; connectivity handlers read this
     * when CONNECTIVITY_ACTION arrives.
     */
    private void setConnected(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Activity with a public onTapped(View), the signature an onClick attribute method needs,
     * which counts its calls.
     */
    public static class TapActivity extends Activity {
        public int taps;

        public void onTapped(View v) {
            taps++;
        }
    }

    @Test
    public void connectivitySyncRunsOnceThenUnregisters() {
        setConnected(true);
        MultiReceiver receiver = new MultiReceiver();
        AppComponent component = new AppComponent(new FirebaseMessaging(app));
        receiver.target = component;
        receiver.registerConnectivityReceiver();
        // Both broadcasts go out while connected. Only the first should reach the receiver,
        // because it unregisters after syncing once.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, component.syncs);
        // Checks by identity that no registration of this receiver remains.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
    }

    @Test
    public void batteryBroadcastsUpdateTracker() {
        BroadcastConstraintTracker tracker = new BroadcastConstraintTracker();
        // Kind 2 maps battery low to false and battery okay to true in the tracker's state.
        MultiReceiver receiver = new MultiReceiver(tracker, 2);
        receiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));
        assertEquals(Boolean.FALSE, tracker.state);
        receiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_OKAY));
        assertEquals(Boolean.TRUE, tracker.state);
    }

    @Test
    public void measurementReceiverWarnsAndPostsOnlyWhenFlagged() {
        MeasurementService service = new MeasurementService();
        MultiReceiver receiver = new MultiReceiver(service);
        // A null intent, an intent with no action and an unknown action each log their own warning
        // under the FA tag and do nothing else.
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent());
        receiver.onReceive(app, new Intent("other"));
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("FA").forEach(l -> logs.add(l.msg));
        assertTrue(logs.containsAll(List.of("App receiver called with null intent",
                "App receiver called with null action", "App receiver called with unknown action")));
        // The triggers action posts a check only when TRIGGERS_FLAG is enabled in the service
        // config. The first send, with the flag off, leaves the count at 0.
        Intent triggers = new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
        receiver.onReceive(app, triggers);
        // idle runs the posted check before the count is read.
        idle();
        assertEquals(0, service.triggerChecks);
        service.config.enabled.add(MeasurementFlags.TRIGGERS_FLAG);
        receiver.onReceive(app, triggers);
        idle();
        assertEquals(1, service.triggerChecks);
    }

    @Test
    public void connectivityMonitorTellsListenerOnce() throws Exception {
        // The network is up when the monitor is built and down when the broadcast arrives, so the
        // listener should hear exactly one change, false.
        setConnected(true);
        List<Boolean> told = new ArrayList<>();
        DefaultConnectivityMonitor monitor = new DefaultConnectivityMonitor(app, told::add);
        setConnected(false);
        new MultiReceiver(monitor, 4).onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waiting for a task queued on EXECUTOR after the broadcast gives the monitor's own work
        // time to finish before told is read.
        CountDownLatch latch = new CountDownLatch(1);
        DefaultConnectivityMonitor.EXECUTOR.execute(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(false), told);
    }

    @Test
    public void fragmentTargetRefreshes() {
        g target = new g();
        // Kind 5 refreshes the target once for an intent with an arbitrary action.
        new MultiReceiver(target, 5).onReceive(app, new Intent("any"));
        assertEquals(1, target.refreshes);
    }

    @Test
    public void registryDispatchesToMatchingReceiverOnly() {
        ReceiverRegistry registry = new ReceiverRegistry();
        List<String> hits = new ArrayList<>();
        BroadcastReceiver a = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                hits.add("a");
            }
        };
        BroadcastReceiver b = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                hits.add("b");
            }
        };
        // Each receiver is mapped to its own filter, and only b's filter matches "y".
        registry.receivers.put(a, new IntentFilter("x"));
        registry.receivers.put(b, new IntentFilter("y"));
        // Kind 6 delivers to the registry receivers whose filters match, so only b is hit.
        new MultiReceiver(registry, 6).onReceive(app, new Intent("y"));
        assertEquals(List.of("b"), hits);
    }

    @Test
    public void screenActionsToggleUserPresent() {
        VpnStatusMonitor monitor = new VpnStatusMonitor();
        // Kind 7 sets userPresent on ACTION_USER_PRESENT and clears it on ACTION_SCREEN_OFF.
        MultiReceiver receiver = new MultiReceiver(monitor, 7);
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(monitor.userPresent);
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(monitor.userPresent);
    }

    @Test
    public void dialogClicksActByKind() {
        AtomicInteger index = new AtomicInteger(-1);
        // Kind 1 stores the clicked button index, here 2, in the AtomicInteger.
        new DialogClickListener(index, 1).onClick(null, 2);
        assertEquals(2, index.get());
        AtomicInteger runs = new AtomicInteger();
        // Kind 2 runs the wrapped action once per click.
        new DialogClickListener(new DialogAction(runs::incrementAndGet), 2).onClick(null, 0);
        assertEquals(1, runs.get());
        // Kind 5 starts an ACTION_VIEW intent for a fixed help page URI.
        new DialogClickListener(new DebugDialog(app), 5).onClick(null, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"), started.getData());
    }

    @Test
    public void onClickAttributeResolvesOnceAndReportsMissingMethod() {
        // setup brings the activity to resumed, so the view's context is a live activity that has
        // onTapped.
        TapActivity activity = Robolectric.buildActivity(TapActivity.class).setup().get();
        View view = new View(activity);
        // The id gives the error message a readable name, button1.
        view.setId(android.R.id.button1);
        ServerOptionClickListener listener = new ServerOptionClickListener(view, "onTapped");
        // Two clicks must give two taps through the method resolved on the first click.
        listener.onClick(view);
        listener.onClick(view);
        assertEquals(2, activity.taps);
        // A missing method name fails with an IllegalStateException that names the view's id.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new ServerOptionClickListener(view, "missing").onClick(view));
        assertTrue(e.getMessage(), e.getMessage().contains("with id 'button1'"));
    }

    @Test
    public void appSetIdIsStableAcrossCalls() {
        // AppSetService is passed as the service binder, and the request must be complete by the
        // time getAppSetIdInfo returns.
        zzp client = new zzp(new zzd(new AppSetService()));
        Task<AppSetIdInfo> first = client.getAppSetIdInfo();
        assertTrue(first.isComplete() && first.isSuccessful());
        assertFalse(first.getResult().id.isEmpty());
        // Scope 1, and the same id on a second call, show the id is kept rather than made anew for
        // each request.
        assertEquals(1, first.getResult().scope);
        assertEquals(first.getResult().id, client.getAppSetIdInfo().getResult().id);
    }
}
