// Stand-in for Firebase Analytics, which cannot be had here: events are kept in memory.
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Analytics {

    private static Analytics instance;
    public final List<String> events = new CopyOnWriteArrayList<>();

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * Keeps only the name and drops params, which Firebase logs with the event.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
