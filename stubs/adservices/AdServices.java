// Stand-in for an ads library's service holder.
package adservices;

import util.VpnStatusMonitor;

public final class AdServices {

    public static final AdServices instance = new AdServices();
    public final VpnStatusMonitor monitor = new VpnStatusMonitor();
}
