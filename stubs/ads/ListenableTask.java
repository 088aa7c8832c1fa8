// Stand-in for the common library's listenable task: listeners run once it has run.
package ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ListenableTask implements Runnable {
    public final Runnable work;
    public Throwable failure;
    public boolean done;
    public final List<Runnable> listeners = new ArrayList<Runnable>();

    public ListenableTask(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        try {
            work.run();
        } catch (RuntimeException e) {
            failure = e;
        }
        List<Runnable> waiting;
        synchronized (this) {
            done = true;
            waiting = new ArrayList<Runnable>(listeners);
        }
        for (Runnable listener : waiting) listener.run();
    }

    public void addListener(final Runnable listener, final Executor executor) {
        Runnable call = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(call);
                return;
            }
        }
        call.run();
    }
}
