// Stand-in for Crashlytics' report task, which cannot be had here.
package tasks;

import reporting.CrashlyticsController;

/** Run on the controller's executor: records the exception as a non-fatal report. */
public final class CrashReportTask implements Runnable {

    public final int kind;
    private final CrashlyticsController controller;
    private final Throwable throwable;

    public CrashReportTask(int kind, CrashlyticsController controller, Throwable throwable) {
        this.kind = kind;
        this.controller = controller;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        controller.recordNonFatal(throwable);
    }
}
