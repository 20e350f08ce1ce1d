/*
 * Mutable holder of the VPN state, starting DISCONNECTED.
 */
package vpn;

public final class VpnConnection {

    public VpnState state = VpnState.DISCONNECTED;
}
