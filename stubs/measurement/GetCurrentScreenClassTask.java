// Stand-in for the analytics SDK task that answers the current screen class.
package measurement;

public final class GetCurrentScreenClassTask implements Runnable {
    public final AnalyticsService service;
    public final ResultWaiter waiter;

    public GetCurrentScreenClassTask(AnalyticsService service, ResultWaiter waiter) {
        this.service = service;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.put(service.screenClass);
    }
}
