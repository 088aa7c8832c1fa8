// Stand-in for the work library's logger.
package work;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public static String tagWithPrefix(String tag) {
        // Unlike the work library, the tag is not cut to 20 characters after the prefix.
        return "WM-" + tag;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
