// Stand-in for the analytics SDK task that removes one user property.
package measurement;

import java.util.Map;

public final class ClearUserPropertyTask implements Runnable {
    public final AnalyticsService service;
    public final String name;

    public ClearUserPropertyTask(AnalyticsService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void run() {
        synchronized (service) {
            for (Map<String, Object> properties : service.userProperties.values()) properties.remove(name);
        }
    }
}
