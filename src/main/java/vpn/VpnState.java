/*
 * The two states a VpnConnection can be in.
 */
package vpn;

public enum VpnState {
    DISCONNECTED, CONNECTED
}
