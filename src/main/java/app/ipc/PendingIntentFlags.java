package app.ipc;

import android.os.Build;

public final class PendingIntentFlags {
    // PendingIntent.FLAG_IMMUTABLE on API 23 and later
    public static final int immutableFlag;

    static {
        // Older releases get 0, so OR-ing this into PendingIntent flags changes nothing there.
        immutableFlag = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;
    }
}
