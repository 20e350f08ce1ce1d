// Stand-in for the measurement service's worker.
package measurement;

import android.os.Handler;
import android.os.Looper;

public final class MeasurementScheduler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable work) {
        handler.post(work);
    }
}
