// Stand-in for the common library's direct executor.
package ads;

import java.util.concurrent.Executor;

public final class Executors {
    public static final Executor DEFAULT = Runnable::run;
}
