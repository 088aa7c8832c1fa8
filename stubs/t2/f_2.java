// Stand-in for a consent SDK task that reports to the listener that no form is loaded yet.
package t2;

import consentform.ConsentDialog;
import consentform.ConsentError;

public final class f_2 implements Runnable {
    public final int code;
    public final ConsentDialog.DismissListener listener;

    public f_2(int code, ConsentDialog.DismissListener listener) {
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.showResultToast(new ConsentError(code, "No privacy options form is loaded yet."));
    }
}
