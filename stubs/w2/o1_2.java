// Stand-in for the consent SDK's request runner; requests run at once on the calling thread.
package w2;

import java.util.concurrent.Executor;

public final class o1_2 {
    public final Executor c = ads.Executors.DEFAULT;
}
