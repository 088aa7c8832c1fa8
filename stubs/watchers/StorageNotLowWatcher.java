// Stand-in for the work library's "storage not low" constraint watcher.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

public final class StorageNotLowWatcher extends ConstraintWatcher<Boolean> {
    public StorageNotLowWatcher(Context context, TaskExecutor executor) {
    }
}
