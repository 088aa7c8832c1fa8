// Stand-in for the consent SDK's component: one per application, keeping the status in prefs.
package w2;

import android.content.Context;
import android.content.SharedPreferences;

public final class v_2 {
    public static v_2 instance;
    public final Context context;
    /** Holds "consent_status": 0 unknown, 1 not required, 2 required, 3 obtained with privacy options. */
    public final SharedPreferences b;
    public final h1_2 info;
    public final p forms = new p();
    public final consentsdk.ConsentComponents components;

    public v_2(Context context) {
        this.context = context;
        this.b = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        this.info = new h1_2(this);
        this.components = new consentsdk.ConsentComponents(this);
    }

    public static synchronized v_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new v_2(app);
        }
        return instance;
    }

    /** The consent information. */
    public h1_2 b() {
        return info;
    }

    /** The privacy options form holder. */
    public p c() {
        return forms;
    }
}
