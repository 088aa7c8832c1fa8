// Stand-in for the ad SDK's logger.
package ipc.binder;

import android.util.Log;

public final class Logger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
