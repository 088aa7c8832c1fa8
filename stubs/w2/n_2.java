// Stand-in for a consent SDK task that reports "Consent information is not available." to the listener.
package w2;

import consentform.ConsentDialog;
import consentform.ConsentError;

public final class n_2 implements Runnable {
    public final ConsentDialog.DismissListener listener;

    public n_2(ConsentDialog.DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.showResultToast(new ConsentError(1, "Consent information is not available."));
    }
}
