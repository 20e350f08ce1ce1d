// Stand-in for WorkManager's battery-not-low constraint tracker, a library internal.
package trackers;

import android.content.Intent;

public final class BroadcastConstraintTracker {

    /** Whether the battery is not low; null until a broadcast says. */
    public Boolean state;

    public void onBroadcastReceive(Intent intent) {
        if (Intent.ACTION_BATTERY_OKAY.equals(intent.getAction())) {
            state = true;
        } else if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
            state = false;
        }
    }
}
