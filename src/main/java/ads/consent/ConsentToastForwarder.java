/*
 * Adapts the consent dialog's dismiss callback to the listener's onConsentResult. The listener
 * must be a ConsentDismissHandler, or the cast throws ClassCastException.
 */
package ads.consent;

import consentform.ConsentDialog;
import consentform.ConsentError;

public final class ConsentToastForwarder implements ConsentDialog.DismissListener {
    public final ConsentManager.ConsentListener listener;

    public ConsentToastForwarder(ConsentManager.ConsentListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void showResultToast(ConsentError error) {
        ((ConsentDismissHandler) this.listener).onConsentResult(error);
    }
}
