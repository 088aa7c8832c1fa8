// Stand-in for a consent SDK task that reports to the listener that no form is available.
package ipc.binder;

import consentform.ConsentDialog;
import consentform.ConsentError;

public final class uc implements Runnable {
    public final int code;
    public final ConsentDialog.DismissListener listener;

    public uc(int code, ConsentDialog.DismissListener listener) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.showResultToast(new ConsentError(code, "Privacy options form is not available."));
    }
}
