// Stand-in for the analytics SDK's app metadata: the field values in field-id order.
package app.core;

import java.util.ArrayList;

public final class PlayerSession {
    public final Object[] values;

    public PlayerSession(String f2, String f3, String f4, String f5, long f6, long f7, String f8, boolean f9, boolean f10,
            long f11, String f12, long f13, long f14, int f15, boolean f16, boolean f18, String f19, Boolean f21, long f22,
            ArrayList f23, String f24, String f25, String f26, String f27) {
        values = new Object[]{f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16, f18, f19, f21, f22, f23,
                f24, f25, f26, f27};
    }
}
