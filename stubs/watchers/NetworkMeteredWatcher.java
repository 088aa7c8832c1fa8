// Stand-in for the work library's "network metered" constraint watcher: the active network is
// connected and metered.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

public final class NetworkMeteredWatcher extends ConstraintWatcher<Boolean> {
    public NetworkMeteredWatcher(Context context, TaskExecutor executor) {
        super(new ConstraintSource(context) {
            @Override
            public Boolean readState() {
                // Before API 26 the work library checks only that the network is connected.
                return connectedNetwork() != null && connectivity().isActiveNetworkMetered();
            }
        });
    }
}
