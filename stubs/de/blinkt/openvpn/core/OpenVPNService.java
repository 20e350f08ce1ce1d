// Stand-in for the OpenVPN library's service; the library cannot be had here. It keeps the
// current connection state.
package de.blinkt.openvpn.core;

public final class OpenVPNService {

    static final String DEFAULT_STATUS = "DISCONNECTED";
    static String status = DEFAULT_STATUS;

    public OpenVPNService() {
    }

    public static String getStatus() {
        return status;
    }

    public static void setDefaultStatus() {
        status = DEFAULT_STATUS;
    }
}
