// Stand-in for the analytics SDK's internal service: keeps events, default parameters and
// properties in memory and runs blocking reads on its own worker thread.
package core;

import android.content.Context;
import android.os.Bundle;

import app.core.AppContext;
import app.core.ExposureTracker;
import app.core.RemoteLogger;
import app.core.SessionLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class AnalyticsService extends AppContext {
    public final Object clock = new Object();
    public final ExposureTracker tracker = new ExposureTracker(this);
    public final EventHelper helper = new EventHelper(this);
    /**
     * Logged events only pile up in this list, whereas the analytics SDK stores them on disk and
     * uploads them.
     */
    public final List<String> events = new ArrayList<String>();
    public final List<Bundle> conditionalProperties = new ArrayList<Bundle>();
    /** User properties by origin, then by name. */
    public final Map<String, Map<String, Object>> userProperties = new LinkedHashMap<String, Map<String, Object>>();
    public Bundle defaultParams;
    /**
     * Fixed for every app, whereas the analytics SDK reports the Google app id from the app's
     * configuration.
     */
    public String appId = "1:0:android:0";
    public SessionLogger currentScreen;
    public long lastEventId;

    public AnalyticsService(Context context) {
        super(context);
    }

    public ExposureTracker exposureTracker() {
        return tracker;
    }

    public EventHelper eventHelper() {
        return helper;
    }

    public AnalyticsService utils() {
        return this;
    }

    public synchronized long nextEventId() {
        return ++lastEventId;
    }

    public AnalyticsService scheduler() {
        return this;
    }

    /** Runs the task on the worker thread and waits for it at most timeout ms. */
    public void runAndWait(AtomicReference result, long timeout, String name, Runnable task) {
        Future<?> done = worker.submit(task);
        try {
            done.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            logger.error.log(e, "Interrupted or timed out waiting for " + name);
        }
    }

    public RemoteLogger logs() {
        return logger;
    }

    public AnalyticsService screenTracker() {
        return this;
    }
}
