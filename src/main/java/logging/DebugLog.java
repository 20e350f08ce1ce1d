package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * Static logging to android.util.Log with the call's arguments only. An instance (owner, kind) is
 * the listener an interstitial ad reports its showing to.
 */
public final class DebugLog implements Runnable {

    private static final String TAG = "DebugLog";

    public final Object owner;
    public final int kind;

    public DebugLog(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Logs "[]" at debug level; owner and kind do not appear in the output.
        debug(new Object[0]);
    }

    public static void error(Object[] args) {
        Log.e(TAG, Arrays.toString(args));
    }

    public static void debug(Object[] args) {
        Log.d(TAG, Arrays.toString(args));
    }

    /**
     * Logs an empty message at verbose level.
     */
    public static void trace() {
        Log.v(TAG, "");
    }

    public static void log(Object[] args) {
        Log.i(TAG, Arrays.toString(args));
    }
}
