// Stand-in for the OpenVPN library's start call; the library and its servers cannot be had here.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * Reads the config it is handed; one with no remote line fails as a bad config. A good one moves
 * the connection through WAIT and AUTH to CONNECTED, each reported as a "connectionState" local
 * broadcast.
 */
public final class OpenVpnApi {

    public static void startVpn(Context context, String config, String name, String user, String password)
            throws RemoteException {
        String remote = null;
        for (String line : config.split("\n")) {
            if (line.trim().startsWith("remote ")) {
                remote = line.trim().substring(7).trim();
                break;
            }
        }
        if (remote == null || remote.isEmpty()) {
            throw new RemoteException("Error: the config of " + name + " has no remote");
        }
        VpnStatus.updateState(context, "WAIT");
        VpnStatus.updateState(context, "AUTH");
        VpnStatus.updateState(context, "CONNECTED");
    }
}
