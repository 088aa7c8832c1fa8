// Stand-in for the work library's "battery not low" constraint watcher.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

public final class BatteryNotLowWatcher extends ConstraintWatcher<Boolean> {
    public BatteryNotLowWatcher(Context context, TaskExecutor executor) {
    }
}
