// Stand-in for the analytics SDK task that logs an event with its parameters.
package measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final AnalyticsService service;
    public final String origin;
    public final String name;
    public final Bundle params;

    public LogEventTask(AnalyticsService service, String origin, String name, Bundle params) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        service.events.add(origin + ":" + name + (params == null ? "" : params.toString()));
    }
}
