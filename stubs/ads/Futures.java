// Stand-in for the common library's future helpers.
package ads;

import java.util.concurrent.Executor;

import callbacks.LogCallback;

public final class Futures {
    public static void addCallback(final ListenableTask task, final LogCallback callback, Executor executor) {
        task.addListener(() -> callback.onResult(task.failure), executor);
    }
}
