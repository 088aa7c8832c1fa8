/*
 * Handler bound to a given Looper, optionally with an a1_2 callback, both passed straight to
 * Handler.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

import j2.a1_2;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, a1_2 callback) {
        super(looper, callback);
    }
}
