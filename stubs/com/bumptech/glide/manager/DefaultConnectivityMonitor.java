// Stand-in for Glide's connectivity monitor, a library internal.
package com.bumptech.glide.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DefaultConnectivityMonitor {

    public interface Listener {
        void onConnectivityChanged(boolean connected);
    }

    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    public final Context context;
    public final Listener listener;
    public volatile boolean connected;

    public DefaultConnectivityMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.connected = isConnected();
    }

    /**
     * Glide's version returns true when this lookup throws; here the exception propagates.
     */
    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
