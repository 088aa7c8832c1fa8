package ads.consent;

import android.content.Context;

import consentsdk.ConsentComponents;
import consentsdk.ConsentInfoStore;

/**
 * Keeps the consent info store obtained from the context at construction.
 */
public final class ConsentManager {
    /**
     * Null until assigned.
     */
    public static ConsentManager instance;

    /**
     * Marker interface with no methods.
     */
    public interface ConsentListener {
    }

    public ConsentManager(Context context) {
        this.store = ConsentComponents.get(context).consentInfo();
    }

    public final ConsentInfoStore store;
}
