// Stand-in for the consent SDK's thread checks.
package consentsdk;

import binder.ThreadUtils;

public final class ThreadChecks {
    public static void checkMainThread() {
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
