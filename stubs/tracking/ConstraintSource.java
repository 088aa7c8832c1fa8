// Stand-in for the work library's constraint tracker: reads a device state when the first watcher
// registers with it and hands that state to the watchers registered with it.
package tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import watchers.ConstraintWatcher;

public abstract class ConstraintSource {
    public final Context context;
    public final Object lock = new Object();
    public final Set<ConstraintWatcher> listeners = new LinkedHashSet<ConstraintWatcher>();
    public Object state;

    protected ConstraintSource(Context context) {
        this.context = context;
    }

    /** The device's state now: Boolean.TRUE when the constraint holds. */
    public abstract Boolean readState();

    public void add(ConstraintWatcher watcher) {
        synchronized (lock) {
            if (listeners.add(watcher) && listeners.size() == 1) {
                // Unlike the work library, no tracking starts here, so the state is never updated
                // after this read, and watchers get it without their listener being called.
                state = readState();
            }
            watcher.currentValue = state;
        }
    }

    public void remove(ConstraintWatcher watcher) {
        synchronized (lock) {
            if (listeners.remove(watcher) && listeners.isEmpty()) stopTracking();
        }
    }

    /** Nothing is held between reads: the next first watcher reads the device again. */
    public void stopTracking() {
    }

    public ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The active network when it is connected, else null. */
    public NetworkInfo connectedNetwork() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        return network != null && network.isConnected() ? network : null;
    }

    /** The sticky broadcast of this action, or null when none is sticky. */
    public Intent sticky(String action) {
        return context.registerReceiver(null, new IntentFilter(action));
    }
}
