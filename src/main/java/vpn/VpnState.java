package vpn;

public enum VpnState {
    DISCONNECTED, CONNECTING, CONNECTED
}
