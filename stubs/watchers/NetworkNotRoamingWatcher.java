// Stand-in for the work library's "network not roaming" constraint watcher: the active network is
// connected and not roaming.
package watchers;

import android.content.Context;
import android.net.NetworkInfo;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

public final class NetworkNotRoamingWatcher extends ConstraintWatcher<Boolean> {
    public NetworkNotRoamingWatcher(Context context, TaskExecutor executor) {
        super(new ConstraintSource(context) {
            @Override
            public Boolean readState() {
                NetworkInfo network = connectedNetwork();
                // Before API 24 the work library ignores roaming and checks only the connection.
                return network != null && !network.isRoaming();
            }
        });
    }
}
