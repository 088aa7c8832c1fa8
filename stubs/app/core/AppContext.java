// Stand-in for the analytics SDK's app-wide context: logger, result delivery, current session and
// the analytics worker thread.
package app.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import measurement.ResultCallback;

public class AppContext {
    public final Context context;
    public int initCount;
    public int readyCount;
    public final RemoteLogger logger = new RemoteLogger();
    public SessionLogger currentSession;
    public volatile Thread workerThread;
    public final ExecutorService worker = Executors.newSingleThreadExecutor(r -> workerThread = new Thread(r, "analytics"));

    public AppContext(Context context) {
        this.context = context;
    }

    public boolean isWorkerThread() {
        return Thread.currentThread() == workerThread;
    }

    public void checkOnWorkerThread() {
        if (!isWorkerThread()) throw new IllegalStateException("Call expected from worker thread");
    }

    public RemoteLogger logger() {
        return logger;
    }

    public AppContext results() {
        return this;
    }

    public void deliver(ResultCallback callback, byte[] data) {
        callback.onResult(data);
    }

    public AppContext sessions() {
        return this;
    }

    /** The current session, made on request when there is none. */
    public SessionLogger current(boolean create) {
        if (currentSession == null && create) currentSession = new SessionLogger("session", "Session");
        return currentSession;
    }
}
