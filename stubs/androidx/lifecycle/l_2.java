// Stand-in for the consent SDK's two-way listener: on success a retry ends (h1_2 target); on
// failure the error goes to a dismiss listener target.
package androidx.lifecycle;

import consentform.ConsentDialog;
import consentform.ConsentError;
import consentform.ConsentUpdateCallback;

import w2.h1_2;

public final class l_2 implements ConsentUpdateCallback {
    public final int mode;
    public final Object target;

    public l_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void requestConsent() {
        if (target instanceof h1_2) {
            h1_2 info = (h1_2) target;
            synchronized (info.e) {
                info.g = false;
            }
        }
    }

    public void c(ConsentError error) {
        if (target instanceof ConsentDialog.DismissListener) {
            ((ConsentDialog.DismissListener) target).showResultToast(error);
        }
    }
}
