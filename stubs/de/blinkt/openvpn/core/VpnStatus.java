// Stand-in for the OpenVPN library's status hub; the library cannot be had here.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import localbroadcast.LocalBroadcastManager;

public final class VpnStatus {

    static Context context;
    static File logCacheDir;

    public static void initLogCache(File cacheDir) {
        logCacheDir = cacheDir;
    }

    /** Keeps the state and reports it as the "connectionState" local broadcast. */
    public static void updateState(Context from, String state) {
        OpenVPNService.status = state;
        if (from != null) {
            context = from.getApplicationContext();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionState").putExtra("state", state));
        }
    }
}
