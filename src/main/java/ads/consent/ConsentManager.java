/*
 * Bundles the consent info store and the consent SDK's consent information. Both are fetched from
 * the given context when the manager is constructed.
 */
package ads.consent;

import android.content.Context;

import consentsdk.ConsentComponents;
import consentsdk.ConsentInfoStore;

import w2.h1_2;
import w2.v_2;

public final class ConsentManager {
    public static ConsentManager instance;

    public interface ConsentListener {
    }

    public ConsentManager(Context context) {
        // The same store type that ConsentFormRequester obtains through ConsentComponents for its
        // activity.
        this.store = ConsentComponents.get(context).consentInfo();
        this.consentInformation = v_2.a(context).b();
    }

    public final ConsentInfoStore store;

    /** The consent information of the consent SDK. */
    public final h1_2 consentInformation;
}
