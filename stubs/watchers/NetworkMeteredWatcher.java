// Stand-in for the work library's "network metered" constraint watcher.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

public final class NetworkMeteredWatcher extends ConstraintWatcher<Boolean> {
    public NetworkMeteredWatcher(Context context, TaskExecutor executor) {
    }
}
