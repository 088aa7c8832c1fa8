// Stand-in for the work library's "network unmetered" constraint watcher.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

public final class NetworkUnmeteredWatcher extends ConstraintWatcher<Boolean> {
    public NetworkUnmeteredWatcher(Context context, TaskExecutor executor) {
    }
}
