// Stand-in for the work library's "charging" constraint watcher: the battery is charging or full,
// from the sticky battery broadcast.
package watchers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

public final class BatteryChargingWatcher extends ConstraintWatcher<Boolean> {
    public BatteryChargingWatcher(Context context, TaskExecutor executor) {
        super(new ConstraintSource(context) {
            @Override
            public Boolean readState() {
                Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
                if (battery == null) return false;
                // Below API 23 the work library checks the plug state instead; this stub never
                // does.
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }
        });
    }
}
