// Stand-in for the work library's "network connected" constraint watcher: the active network is
// connected.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

public final class NetworkConnectedWatcher extends ConstraintWatcher<Boolean> {
    public NetworkConnectedWatcher(Context context, TaskExecutor executor) {
        super(new ConstraintSource(context) {
            @Override
            public Boolean readState() {
                // From API 26 the work library also needs a validated network.
                return connectedNetwork() != null;
            }
        });
    }
}
