// Stand-in for a library's receiver registry.
package broadcast;

import java.util.WeakHashMap;

public final class ReceiverRegistry {

    /** Receiver to the IntentFilter it was registered with. */
    public final WeakHashMap receivers = new WeakHashMap();
}
