// Stand-in for the Crashlytics component, which cannot be had here.
package crashlytics;

import reporting.CrashlyticsController;

public final class CrashlyticsComponent {

    public final CrashlyticsController controller = new CrashlyticsController();
}
