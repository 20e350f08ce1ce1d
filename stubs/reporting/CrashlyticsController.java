// Stand-in for the Crashlytics report controller, which cannot be had here: it keeps the
// non-fatal reports in memory and logs them instead of sending them.
package reporting;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashlyticsController {

    public static final class Workers {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    public final Workers workers = new Workers();
    public final List<Throwable> nonFatals = new CopyOnWriteArrayList<>();

    public void recordNonFatal(Throwable throwable) {
        nonFatals.add(throwable);
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
