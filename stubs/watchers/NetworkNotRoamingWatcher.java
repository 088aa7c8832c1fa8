// Stand-in for the work library's "network not roaming" constraint watcher.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

public final class NetworkNotRoamingWatcher extends ConstraintWatcher<Boolean> {
    public NetworkNotRoamingWatcher(Context context, TaskExecutor executor) {
    }
}
