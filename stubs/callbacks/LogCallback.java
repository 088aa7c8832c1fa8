// Stand-in for a callback that logs a task's failure under a tag.
package callbacks;

import android.util.Log;

public final class LogCallback {
    public final String tag;

    public LogCallback(String tag) {
        this.tag = tag;
    }

    public void onResult(Throwable failure) {
        if (failure != null) Log.e(tag, "Task failed", failure);
    }
}
