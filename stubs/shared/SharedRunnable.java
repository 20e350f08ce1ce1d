// Stand-in for the measurement service's runnable; kind 10 runs the trigger work.
package shared;

import measurement.MeasurementService;

public final class SharedRunnable implements Runnable {

    public final int kind;
    public Object target;

    public SharedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MeasurementService) target).checkTriggers();
    }
}
