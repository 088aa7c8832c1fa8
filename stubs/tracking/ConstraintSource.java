// Stand-in for the work library's constraint tracker: tracks a device state for the watchers
// registered with it and hands them each new state.
package tracking;

import java.util.LinkedHashSet;
import java.util.Set;

import watchers.ConstraintWatcher;

public class ConstraintSource {
    public final Object lock = new Object();
    public final Set<ConstraintWatcher> listeners = new LinkedHashSet<ConstraintWatcher>();
    public boolean tracking;
    public Object state;

    public void add(ConstraintWatcher watcher) {
        synchronized (lock) {
            if (listeners.add(watcher) && listeners.size() == 1) tracking = true;
            watcher.currentValue = state;
        }
    }

    public void remove(ConstraintWatcher watcher) {
        synchronized (lock) {
            if (listeners.remove(watcher) && listeners.isEmpty()) stopTracking();
        }
    }

    public void stopTracking() {
        tracking = false;
    }

    /** A new device state: every registered watcher takes it and tells its listener. */
    public void setState(Object value) {
        synchronized (lock) {
            state = value;
            for (ConstraintWatcher watcher : listeners) {
                watcher.currentValue = value;
                watcher.notifyListener(watcher.listener, value);
            }
        }
    }
}
