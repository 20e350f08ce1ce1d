// Stand-in for Glide's connectivity check task, a library internal.
package com.bumptech.glide.manager;

/** Kind 2: re-checks connectivity and tells the listener when it changed. */
public final class ConnectivityCheck implements Runnable {

    private final DefaultConnectivityMonitor monitor;
    public final int kind;

    public ConnectivityCheck(DefaultConnectivityMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean was = monitor.connected;
        monitor.connected = monitor.isConnected();
        if (was != monitor.connected) {
            monitor.listener.onConnectivityChanged(monitor.connected);
        }
    }
}
