/*
 * Passes a consent result, with a possibly null error, unchanged to a ConsentDismissHandler. The
 * constructor accepts only that type, so the cast always holds.
 */
package ads.consent;

import consentform.ConsentError;
import consentform.ConsentResultListener;

public final class ConsentResultForwarder implements ConsentResultListener {
    public final ConsentManager.ConsentListener listener;

    public ConsentResultForwarder(ConsentDismissHandler listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onConsentResult(ConsentError error) {
        ((ConsentDismissHandler) this.listener).onConsentResult(error);
    }
}
