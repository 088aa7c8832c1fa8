// Stand-in for the ad SDK's logger.
package s1;

import android.util.Log;

public final class c1_2 {
    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
