// Stand-in for the work library's "charging" constraint watcher.
package watchers;

import android.content.Context;

import tasks.TaskExecutor;

public final class BatteryChargingWatcher extends ConstraintWatcher<Boolean> {
    public BatteryChargingWatcher(Context context, TaskExecutor executor) {
    }
}
