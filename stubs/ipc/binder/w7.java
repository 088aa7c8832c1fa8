// Stand-in for the consent SDK's retry failure listener: the retry ends.
package ipc.binder;

import consentform.ConsentError;
import consentform.ConsentResultListener;

import w2.h1_2;

public final class w7 implements ConsentResultListener {
    public final int mode;
    public final h1_2 info;

    public w7(int mode, h1_2 info) {
        this.mode = mode;
        this.info = info;
    }

    @Override
    public void onConsentResult(ConsentError error) {
        synchronized (info.e) {
            info.g = false;
        }
    }
}
