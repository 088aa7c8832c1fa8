// Stand-in for the work library's "network connected" constraint watcher.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

public final class NetworkConnectedWatcher extends ConstraintWatcher<Boolean> {
    public NetworkConnectedWatcher(Context context, TaskExecutor executor) {
    }
}
