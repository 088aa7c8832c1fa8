// Stand-in for the ad SDK's error reporter: keeps the reports made under each tag.
package ipc.binder;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    public final List<String> reports = new ArrayList<String>();

    public static ErrorReporter of(Context context) {
        return INSTANCE;
    }

    public synchronized void report(String tag, Throwable error) {
        reports.add(tag + ": " + error.getMessage());
    }
}
