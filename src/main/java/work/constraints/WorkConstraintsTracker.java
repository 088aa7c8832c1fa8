/*
 * Combines seven constraint watchers, covering charging, battery, storage and four network
 * conditions, into one view of which work ids may run. Each watcher tracks its own set of work ids
 * and calls back here when its condition is met or not met. This class then reports ids to the
 * callback: unconstrained ones only after checking every watcher, constrained ones directly.
 * replaceTrackedWorkIds starts or changes tracking, and reset drops all tracked work. Every entry
 * point takes the same lock.
 */
package work.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

import watchers.BatteryChargingWatcher;
import watchers.BatteryNotLowWatcher;
import watchers.ConstraintWatcher;
import watchers.NetworkConnectedWatcher;
import watchers.NetworkMeteredWatcher;
import watchers.NetworkNotRoamingWatcher;
import watchers.NetworkUnmeteredWatcher;
import watchers.StorageNotLowWatcher;

import work.Logger;

/**
 * A class that knows about all the {@link ConstraintWatcher}s and orchestrates their status to a {@link WorkConstraintsCallback}.
 */
public final class WorkConstraintsTracker implements ConstraintWatcher.Listener {

    /**
     * Tag for the debug line that names the watcher blocking a piece of work.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final WorkConstraintsCallback callback;
    /**
     * The order of this array sets the check order in isWorkUnconstrained, so only the first
     * blocking watcher is logged.
     */
    public final ConstraintWatcher<?>[] trackers;
    /**
     * Java monitors are reentrant, so onConstraintMet can call isWorkUnconstrained while it
     * already holds this lock.
     */
    public final Object lock;

    public WorkConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            WorkConstraintsCallback callback) {
        Context appContext = context.getApplicationContext();

        this.callback = callback;
        trackers = new ConstraintWatcher[] {
                new BatteryChargingWatcher(appContext, taskExecutor),
                new BatteryNotLowWatcher(appContext, taskExecutor),
                new StorageNotLowWatcher(appContext, taskExecutor),
                new NetworkConnectedWatcher(appContext, taskExecutor),
                new NetworkUnmeteredWatcher(appContext, taskExecutor),
                new NetworkNotRoamingWatcher(appContext, taskExecutor),
                new NetworkMeteredWatcher(appContext, taskExecutor)
        };
        lock = new Object();
    }

    /**
     * @param workSpecId The id of the work to check
     * @return Whether no tracker currently constrains the specified work
     */
    public final boolean isWorkUnconstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintWatcher tracker : trackers) {
                Object value = tracker.currentValue;
                // A watcher blocks the id only if it has a reading, that reading is constraining,
                // and it tracks this id. A null value means no reading yet and never blocks.
                if (value != null && tracker.isConstrained(value) && tracker.workIds.contains(workSpecId)) {
                    Logger.get().debug(
                            TAG,
                            String.format("Work %s constrained by %s",
                                    workSpecId, tracker.getClass().getSimpleName()));
                    // Example: if the battery watcher constrains and tracks id "a", this returns
                    // false without checking the later watchers.
                    return false;
                }
            }
            // Also true when no watcher tracks the id at all.
            return true;
        }
    }

    /**
     * Hands on the ids that no watcher constrains any more.
     */
    @Override
    public final void onConstraintMet(List<String> workSpecIds) {
        synchronized (lock) {
            // One watcher's condition being met does not free an id that another watcher still
            // blocks, so each id is checked against all watchers. Example: ids [a, b], with b
            // still blocked by storage, report only [a].
            List<String> unconstrained = new ArrayList<String>();
            for (String workSpecId : workSpecIds) {
                if (isWorkUnconstrained(workSpecId)) {
                    unconstrained.add(workSpecId);
                }
            }
            // The callback is called even when the list is empty.
            callback.onWorkIdsUnconstrained(unconstrained);
        }
    }

    @Override
    public final void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            // Not-met ids are forwarded without checking other watchers, since one failing watcher
            // is enough. The list is copied so later changes to the caller's list do not show
            // through.
            callback.onWorkIdsConstrained(new ArrayList<String>(workSpecIds));
        }
    }

    /**
     * Used to replace the tracked items.
     *
     * @param workSpecs The new work to track
     */
    public final void replaceTrackedWorkIds(Collection workSpecs) {
        synchronized (lock) {
            // Remove any listeners.
            for (ConstraintWatcher tracker : trackers) {
                if (tracker.listener != null) {
                    tracker.listener = null;
                    tracker.notifyListener(null, tracker.currentValue);
                }
            }

            // Replace tracked work.
            for (ConstraintWatcher<?> tracker : trackers) {
                tracker.replace(workSpecs);
            }

            // Add listeners back.
            for (ConstraintWatcher tracker : trackers) {
                // After the first loop cleared them, each watcher whose listener is not this
                // tracker gets it back and is notified with its current value.
                if (tracker.listener != this) {
                    tracker.listener = this;
                    tracker.notifyListener(this, tracker.currentValue);
                }
            }
        }
    }

    /**
     * Resets the tracker, by removing all known work from all controllers.
     */
    public final void reset() {
        synchronized (lock) {
            for (ConstraintWatcher tracker : trackers) {
                // Watchers with no work are skipped. Others lose all ids and leave their source's
                // listener set, with the tracker lock taken before the source lock.
                if (!tracker.workIds.isEmpty()) {
                    tracker.workIds.clear();
                    ConstraintSource source = tracker.source;
                    synchronized (source.lock) {
                        // Tracking stops only when this removal actually took the watcher out and
                        // left the set empty. Example: listeners {w}: removing w empties the set
                        // and stops tracking. If w was not in the set, nothing stops.
                        if (source.listeners.remove(tracker) && source.listeners.isEmpty()) {
                            source.stopTracking();
                        }
                    }
                }
            }
        }

    }
}
