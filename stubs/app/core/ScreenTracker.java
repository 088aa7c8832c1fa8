// Stand-in for the analytics service's screen tracking: records each screen name shown.
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ScreenTracker {
    public static final List<String> screens = new ArrayList<String>();

    public static void track(Activity activity, String screenName) {
        screens.add(screenName);
    }
}
