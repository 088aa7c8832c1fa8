// Stand-in for the analytics SDK task that answers the app name.
package measurement;

public final class GetAppNameTask implements Runnable {
    public final AnalyticsService service;
    public final ResultWaiter waiter;

    public GetAppNameTask(AnalyticsService service, ResultWaiter waiter) {
        this.service = service;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.put(service.appName);
    }
}
