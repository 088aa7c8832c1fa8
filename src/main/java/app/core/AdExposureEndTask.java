/*
 * Ends one exposure of an ad unit on a tracker and reports elapsed times as exposures close. Each
 * run decrements the unit's open count; at zero, the time since the unit's start is reported. When
 * no units remain open, the time since firstExposureTime is reported and that field is reset. The
 * end time is the timestamp captured at construction, not the moment run executes.
 */
package app.core;

import common.Preconditions;

public final class AdExposureEndTask implements Runnable {
    public final ExposureTracker tracker;
    public final String adUnitId;
    public final long timestamp;

    public AdExposureEndTask(ExposureTracker exposureTracker, String unitId, long time) {
        this.tracker = exposureTracker;
        this.adUnitId = unitId;
        this.timestamp = time;
    }

    public final void run() {
        ExposureTracker exposureTracker = this.tracker;
        String unitId = this.adUnitId;
        long now = this.timestamp;
        // The thread check runs before any of the tracker's maps or fields are touched.
        exposureTracker.checkThread();
        Preconditions.checkNotEmpty(unitId);
        Integer count = (Integer) exposureTracker.adUnitCounts.getOrDefault(unitId, null);
        if (count != null) {
            SessionLogger sessionLogger = exposureTracker.service.sessions().current(false);
            // For example, a stored count of 2 becomes 1 and is written back with nothing
            // reported, while a count of 1 becomes 0 and triggers the reports below.
            int remaining = count.intValue() - 1;
            if (remaining == 0) {
                exposureTracker.adUnitCounts.remove(unitId);
                Long unitStart = (Long) exposureTracker.adUnitStartTimes.getOrDefault(unitId, null);
                if (unitStart == null) {
                    exposureTracker.service.logger().error.log("First ad unit exposure time was never set");
                } else {
                    long longValue = unitStart.longValue();
                    exposureTracker.adUnitStartTimes.remove(unitId);
                    // For example, a start of 1000 and a timestamp of 1500 report a duration of
                    // 500.
                    exposureTracker.reportAdUnitExposure(unitId, now - longValue, sessionLogger);
                }
                if (exposureTracker.adUnitCounts.isEmpty()) {
                    long firstExposure = exposureTracker.firstExposureTime;
                    // Zero marks an unset first exposure time, and the reset after reporting lets
                    // the next round of exposures start a new measurement.
                    if (firstExposure == 0) {
                        exposureTracker.service.logger().error.log("First ad exposure time was never set");
                    } else {
                        exposureTracker.reportAdExposure(now - firstExposure, sessionLogger);
                        exposureTracker.firstExposureTime = 0;
                    }
                }
            } else {
                exposureTracker.adUnitCounts.put(unitId, remaining);
            }
        } else {
            // An id with no open count is only logged, and no map or field changes.
            exposureTracker.service.logger().error.log(unitId, "Call to endAdUnitExposure for unknown ad unit id");
        }
    }
}
