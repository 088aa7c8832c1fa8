// Stand-in for the consent SDK task that loads the next form after one was shown.
package ipc.binder;

import w2.p;

public final class v31 implements Runnable {
    public final int mode;
    public final p forms;

    public v31(int mode, p forms) {
        this.mode = mode;
        this.forms = forms;
    }

    @Override
    public void run() {
        forms.load();
    }
}
