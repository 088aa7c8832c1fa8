// Stand-in for the consent SDK's component: one per application.
package consentsdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentComponents {
    public static ConsentComponents instance;
    public final Context context;
    /** The same store as w2.v_2 keeps "consent_status" in. */
    public final SharedPreferences preferences;
    public final ConsentInfoStore info;
    public final FormLoader loader = new FormLoader();

    public ConsentComponents(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        this.info = new ConsentInfoStore(this);
    }

    public static synchronized ConsentComponents get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentComponents(app);
        }
        return instance;
    }

    public ConsentInfoStore consentInfo() {
        return info;
    }

    public FormLoader formLoader() {
        return loader;
    }
}
