// Stand-in for the work library's "battery not low" constraint watcher: above 15 % or of unknown
// status, from the sticky battery broadcast.
package watchers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

public final class BatteryNotLowWatcher extends ConstraintWatcher<Boolean> {
    public BatteryNotLowWatcher(Context context, TaskExecutor executor) {
        // The executor is ignored and each watcher gets its own source, unlike the work library's
        // shared trackers.
        super(new ConstraintSource(context) {
            @Override
            public Boolean readState() {
                Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
                if (battery == null) return false;
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                return battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_UNKNOWN
                        || level / (float) scale > 0.15f;
            }
        });
    }
}
