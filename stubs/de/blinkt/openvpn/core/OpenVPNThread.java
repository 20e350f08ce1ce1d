// Stand-in for the OpenVPN library's process thread; the library cannot be had here.
package de.blinkt.openvpn.core;

public final class OpenVPNThread {

    public OpenVPNThread() {
    }

    /** Ends the connection, reported as DISCONNECTED. */
    public static void stop() {
        VpnStatus.updateState(VpnStatus.context, "DISCONNECTED");
    }
}
