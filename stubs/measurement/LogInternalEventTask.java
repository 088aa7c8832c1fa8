// Stand-in for the analytics SDK task that logs an internal event.
package measurement;

import android.os.Bundle;

public final class LogInternalEventTask implements Runnable {
    public final AnalyticsService service;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean internal;

    public LogInternalEventTask(AnalyticsService service, String origin, String name, Bundle params, boolean internal) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.internal = internal;
    }

    @Override
    public void run() {
        service.events.add((internal ? "internal " : "") + origin + ":" + name);
    }
}
