// Stand-in for the analytics SDK task that reads the conditional user properties of an origin
// whose name starts with the prefix asked (any, if null).
package core;

import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final EventHelper helper;
    public final AtomicReference result;
    public final String origin;
    public final String name;

    public ConditionalPropertiesTask(EventHelper helper, AtomicReference result, String origin, String name) {
        this.helper = helper;
        this.result = result;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public void run() {
        synchronized (helper.service) {
            result.set(measurement.AnalyticsService.conditionalOf(helper.service.conditionalProperties, origin, name));
        }
    }
}
