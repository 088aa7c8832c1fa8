// Stand-in for the consent SDK's debug settings and their builder.
package e3;

import android.content.Context;

public final class a_2 {
    public static final class a_3 {
        public a_3(Context context) {
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
