// Stand-in for the analytics SDK's ad exposure tracker: counts open exposures per ad unit and keeps
// the durations reported when they close; both run on the analytics worker thread.
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExposureTracker {
    public final AppContext service;
    public final Map<String, Integer> adUnitCounts = new HashMap<String, Integer>();
    public final Map<String, Long> adUnitStartTimes = new HashMap<String, Long>();
    public long firstExposureTime;
    public final List<String> reports = new ArrayList<String>();

    public ExposureTracker(AppContext service) {
        this.service = service;
    }

    public void checkThread() {
        service.checkOnWorkerThread();
    }

    public void begin(final String adUnitId, final long time) {
        service.worker.execute(() -> {
            if (adUnitCounts.isEmpty()) firstExposureTime = time;
            Integer count = adUnitCounts.get(adUnitId);
            if (count == null) adUnitStartTimes.put(adUnitId, time);
            adUnitCounts.put(adUnitId, count == null ? 1 : count + 1);
        });
    }

    public void end(String adUnitId, long time) {
        service.worker.execute(new AdExposureEndTask(this, adUnitId, time));
    }

    public void reportAdUnitExposure(String adUnitId, long duration, SessionLogger session) {
        reports.add(adUnitId + "=" + duration);
    }

    public void reportAdExposure(long duration, SessionLogger session) {
        reports.add("all=" + duration);
    }
}
