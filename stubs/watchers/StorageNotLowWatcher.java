// Stand-in for the work library's "storage not low" constraint watcher: holds unless the
// storage-low broadcast is sticky.
package watchers;

import android.content.Context;
import android.content.Intent;

import tasks.TaskExecutor;

import tracking.ConstraintSource;

public final class StorageNotLowWatcher extends ConstraintWatcher<Boolean> {
    public StorageNotLowWatcher(Context context, TaskExecutor executor) {
        // The executor is ignored; the work library uses it for shared trackers.
        super(new ConstraintSource(context) {
            @Override
            public Boolean readState() {
                return sticky(Intent.ACTION_DEVICE_STORAGE_LOW) == null;
            }
        });
    }
}
