/*
 * Builds the main VPN screen. It adds a server list fragment, fills a vertical RecyclerView with
 * three fixed server entries through ServerAdapter, and attaches a drawer toggle to the toolbar.
 * Using a stored connection count, it asks for an in-app review only when that count equals 3.
 * Finally it builds a Play Billing client whose purchase updates go to VpnPurchaseListener and
 * whose connection outcome goes to VpnBillingListener.
 */
package com.lorvolor.freedomvpn.ui;

import adapters.ServerAdapter;

import base.BaseActivity;

import app.billing.ReviewCompleteListener;
import app.billing.VpnBillingListener;
import app.billing.VpnPurchaseListener;

import drawer.DrawerToggle;

import app.vpn.ui.ServerListFragment;

import ids.IdGenerator;

import model.ServerEntry;

import prefs.PreferencesHelper;

import review.ReviewClient;
import review.ReviewException;
import review.ReviewRequestTask;

import reviewcore.ReviewLogger;
import reviewcore.ReviewRunnable;
import reviewcore.ReviewService;

import reviewerrors.ReviewErrorMessages;

import text.StringHelper;

import util.ReviewHolder;

import vpn.VpnState;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.lorvolor.freedomvpn.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VpnActivity extends BaseActivity {

  public VpnPurchaseListener purchasesListener;
  /**
   * ServerEntry list filled in onCreate and handed by reference, not copied, to the adapter.
   */
  public ArrayList servers;
  public List products;
  public BillingClient billingClient;

  public DrawerLayout drawerLayout;
  public FragmentTransaction fragmentTransaction = null;

  public ServerListFragment fragment;


  public final static int initialState = 0;
  public ServerListFragment serverFragment;
  public RecyclerView serverList;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Opened here but committed only after the drawer is attached. The fragment it adds is the
    // same object held in fragment and serverFragment.
    fragmentTransaction = getSupportFragmentManager().beginTransaction();

    drawerLayout = findViewById(R.id.drawer_layout);
    serverFragment = new ServerListFragment();

    serverList = findViewById(R.id.menu_listview);
    serverList.setHasFixedSize(true);

    LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    serverList.setLayoutManager(llm);

    // Entries are added in a fixed order (Europe, North America, Asia). Each holds a display name,
    // an IdGenerator value, a .ovpn config file name and login credentials.
    servers = new ArrayList<ServerEntry>();

    String europeFlag = IdGenerator.next();
    servers.add(new ServerEntry("Europe", europeFlag, "coversim_eu.ovpn", "freeopenvpn", "PASSWORD_PLACEHOLDER"));

    String northAmericaFlag = IdGenerator.next();
    servers.add(new ServerEntry("North America", northAmericaFlag, "coversim_us.ovpn", "freeopenvpn", "PASSWORD_PLACEHOLDER"));

    String asiaFlag = IdGenerator.next();
    servers.add(new ServerEntry("Asia", asiaFlag, "coversim_sgp.ovpn", "freeopenvpn", "PASSWORD_PLACEHOLDER"));

    fragment = serverFragment;

    Toolbar toolbar = findViewById(R.id.toolbar);
    DrawerToggle mDrawerToggle = new DrawerToggle(activity, drawerLayout, toolbar);
    drawerLayout.addDrawerListener(mDrawerToggle);

    // Adds the fragment to the container
    fragmentTransaction.add(R.id.main_content, serverFragment);
    // commit does not allow state loss, so this must run before the activity saves its state,
    // which holds inside onCreate.
    fragmentTransaction.commit();

    // The adapter is given the list, this activity and the activity field before being set on the
    // view.
    if (servers != null) {
      ServerAdapter adapter = new ServerAdapter();
      adapter.servers = servers;
      adapter.activity = activity;
      adapter.vpnActivity = this;
      serverList.setAdapter(adapter);
    }

    PreferencesHelper.getInstance(activity);
    // getInt returns 0 when no count has been stored yet, so a fresh install never prompts.
    int count = PreferencesHelper.preferences.getInt("vpn.connection.count", 0);

    // Ask for an in-app review after the third connection
    if (count == 3) {
      Context applicationContext = getApplicationContext();
      // Falls back to the activity when no application context is returned.
      Context context = applicationContext == null ? this : applicationContext;
      ReviewHolder review = new ReviewHolder(new ReviewClient(context));
      ReviewClient client = (ReviewClient) review.delegate;
      ReviewLogger logger = ReviewClient.logger;
      logger.log("requestInAppReview (%s)", new Object[] {client.packageName});
      ReviewService service = client.service;
      Task task;
      // With no review service there is nothing to call. The log line appears only if the PlayCore
      // tag is loggable at ERROR, and an already-failed task takes the place of a real request.
      if (service == null) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
          Log.e("PlayCore", ReviewLogger.format(logger.prefix,
              "Play Store app is either not installed or not the official version", new Object[0]));
        }
        // Uses code -1. If the message table lacks -1, the detail is empty and the text is "Review
        // Error(-1): ".
        String message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
            !ReviewErrorMessages.messages.containsKey(-1) ? ""
                : StringHelper.concat((String) ReviewErrorMessages.messages.get(-1),
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    (String) ReviewErrorMessages.names.get(-1), ")"));
        task = Tasks.forException(new ReviewException(new Status(-1, message)));
      } else {
        // The same source fills both completion roles. The request runs on the service's handler,
        // and the returned task completes once that source is set.
        TaskCompletionSource source = new TaskCompletionSource<>();
        ReviewRequestTask request = new ReviewRequestTask(client, source, source);
        service.getHandler().post(new ReviewRunnable(service, source, source, request));
        task = source.getTask();
      }
      // Both branches meet here, so ReviewCompleteListener sees either the failed task or the
      // service's outcome.
      task.addOnCompleteListener(new ReviewCompleteListener(0, this, review));
    }


    purchasesListener = new VpnPurchaseListener(this);
    // Purchase updates go to purchasesListener, which holds this activity; pending purchases are
    // enabled before build.
    billingClient = BillingClient.newBuilder(this)
        .setListener(purchasesListener)
        .enablePendingPurchases()
        .build();

    // The connection is asynchronous: VpnBillingListener receives the setup result, so billing
    // queries have to wait for it.
    billingClient.startConnection(new VpnBillingListener(this));
  }

  @Override public final void onStart() {
    super.onStart();
    VpnState state = connection.state;
  }
}
