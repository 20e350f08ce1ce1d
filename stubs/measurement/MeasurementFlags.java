// Stand-in for the measurement service's flags.
package measurement;

import java.util.HashSet;
import java.util.Set;

public final class MeasurementFlags {

    public static final String TRIGGERS_FLAG = "measurement.triggers";
    public final Set<String> enabled = new HashSet<>();

    public boolean isEnabled(String appId, String flag) {
        return enabled.contains(flag);
    }
}
