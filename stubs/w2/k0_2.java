// Stand-in for the consent SDK's main-thread utilities.
package w2;

import android.os.Handler;
import android.os.Looper;

public final class k0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    /** Checks that the caller is on the main thread. */
    public static void a() {
        consentsdk.ThreadChecks.checkMainThread();
    }
}
