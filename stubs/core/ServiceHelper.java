// Stand-in for the analytics SDK's service helper base.
package core;

public class ServiceHelper {
    public final AnalyticsService service;

    public ServiceHelper(AnalyticsService service) {
        this.service = service;
    }
}
