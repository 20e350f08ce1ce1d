// Stand-in for Firebase Analytics, which cannot be had here: events are kept in memory.
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Analytics {

    public static final class EventLog {
        public final List<String> events = new CopyOnWriteArrayList<>();

        public void zza(String name, Bundle params) {
            events.add(name);
        }
    }

    private static Analytics instance;
    public final EventLog a = new EventLog();

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }
}
