// Stand-in for Google Analytics for Firebase's measurement service, which cannot be had here.
package measurement;

public final class MeasurementService {

    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementFlags config = new MeasurementFlags();
    public final MeasurementScheduler scheduler = new MeasurementScheduler();
    public int triggerChecks;

    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The trigger work: checks for available triggers. */
    public void checkTriggers() {
        triggerChecks++;
    }
}
