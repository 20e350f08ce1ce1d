package localbroadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Broadcasts within the app. Callers add and remove records in both maps themselves, holding
 * mReceivers; sendBroadcast delivers on the main thread to each live record whose filter matches.
 */
public final class LocalBroadcastManager {

    private static LocalBroadcastManager instance;

    /** Receiver to its records. */
    public final HashMap mReceivers = new HashMap();
    /** Action to the records that listen for it. */
    public final HashMap mActions = new HashMap();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton holds on to no activity.
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns whether any receiver listens for the intent's action. */
    public boolean sendBroadcast(final Intent intent) {
        final ArrayList<ReceiverRecord> matches = new ArrayList<>();
        // Matches are collected under the lock, but delivery runs later outside it, so receivers
        // may change the maps without blocking on it.
        synchronized (mReceivers) {
            ArrayList records = (ArrayList) mActions.get(intent.getAction());
            if (records != null) {
                for (Object o : records) {
                    ReceiverRecord record = (ReceiverRecord) o;
                    // A negative result means the filter rejected the intent.
                    if (record.filter.match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                        matches.add(record);
                    }
                }
            }
        }
        // Delivery is always posted, even from the main thread, so receivers run after this
        // returns. dead is checked at delivery, so a record killed in between receives nothing.
        handler.post(() -> {
            for (ReceiverRecord record : matches) {
                if (!record.dead) {
                    record.receiver.onReceive(context, intent);
                }
            }
        });
        // True means something matched when the intent was sent, even if every match is dead by
        // the time of delivery.
        return !matches.isEmpty();
    }
}
