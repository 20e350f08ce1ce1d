// Stand-in for the measurement service's logger.
package measurement;

import android.util.Log;

public final class MeasurementLogger {

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }
    }

    public final Level warn = new Level(Log.WARN);
    public final Level verbose = new Level(Log.VERBOSE);
}
