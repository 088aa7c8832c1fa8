// Stand-in for a consent SDK task that reports "Privacy options form is not required." to the listener.
package w2;

import consentform.ConsentDialog;
import consentform.ConsentError;

public final class o_2 implements Runnable {
    public final ConsentDialog.DismissListener listener;

    public o_2(ConsentDialog.DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.showResultToast(new ConsentError(2, "Privacy options form is not required."));
    }
}
