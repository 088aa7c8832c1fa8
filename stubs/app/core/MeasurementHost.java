// Stand-in for the analytics SDK's host.
package app.core;

public final class MeasurementHost {
    public final AppContext app;

    public MeasurementHost(AppContext app) {
        this.app = app;
    }
}
