// Stand-in for the work library's "network unmetered" constraint watcher: the active network is
// connected and not metered.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

public final class NetworkUnmeteredWatcher extends ConstraintWatcher<Boolean> {
    public NetworkUnmeteredWatcher(Context context, TaskExecutor executor) {
        // The executor is ignored; the work library uses it for shared trackers.
        super(new ConstraintSource(context) {
            @Override
            public Boolean readState() {
                return connectedNetwork() != null && !connectivity().isActiveNetworkMetered();
            }
        });
    }
}
