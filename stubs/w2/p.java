// Stand-in for the consent SDK's form holder: c the form config received, d the form ready to show.
package w2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class p {
    public final Executor b = ads.Executors.DEFAULT;
    public final AtomicReference<Object> c = new AtomicReference<Object>();
    public final AtomicReference<Object> d = new AtomicReference<Object>();

    /** Receives a form from the consent server, ready to show. */
    public void load() {
        c.set(new consentsdk.ConsentFormConfig());
        d.set(new e3.b_2());
    }
}
