// Stand-in for the analytics SDK's client of the remote service: queued work runs once connected.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ServiceClient {
    public RemoteService service;
    public final AppContext app;
    public final List<Runnable> queue = new ArrayList<Runnable>();

    public ServiceClient(AppContext app, RemoteService service) {
        this.app = app;
        this.service = service;
    }

    public void drainQueue() {
        List<Runnable> pending = new ArrayList<Runnable>(queue);
        queue.clear();
        for (Runnable task : pending) task.run();
    }

    public void checkThread() {
        app.checkOnWorkerThread();
    }

    public boolean isConnected() {
        return service != null;
    }

    public void disconnect() {
        service = null;
    }
}
