// Stand-in for the consent SDK's component: the one that w2.v_2 keeps for each application.
package consentsdk;

import android.content.Context;
import android.content.SharedPreferences;

import w2.v_2;

public final class ConsentComponents {
    /** The store w2.v_2 keeps "consent_status" in. */
    public final SharedPreferences preferences;
    public final ConsentInfoStore info;
    public final FormLoader loader;

    public ConsentComponents(v_2 owner) {
        this.preferences = owner.b;
        this.info = new ConsentInfoStore(this);
        this.loader = new FormLoader(owner);
    }

    public static ConsentComponents get(Context context) {
        return v_2.a(context).components;
    }

    public ConsentInfoStore consentInfo() {
        return info;
    }

    public FormLoader formLoader() {
        return loader;
    }
}
