// Stand-in for the ad SDK's utilities: F gives the offline ping scheduler.
package s1;

import android.content.Context;

public final class q1_2 {
    public static m0_2 F(Context context) {
        return context == null ? null : m0_2.INSTANCE;
    }
}
