// Stand-in for the analytics SDK's timed task: running it is its timeout.
package app.core;

public abstract class TimedTask implements Runnable {
    public final ServiceHost host;

    public TimedTask(ServiceHost host) {
        this.host = host;
    }

    public abstract void onTimeout();

    @Override
    public void run() {
        onTimeout();
    }
}
