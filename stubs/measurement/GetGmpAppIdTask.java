// Stand-in for the analytics SDK task that answers the app id.
package measurement;

public final class GetGmpAppIdTask implements Runnable {
    public final AnalyticsService service;
    public final ResultWaiter waiter;

    public GetGmpAppIdTask(AnalyticsService service, ResultWaiter waiter) {
        this.service = service;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.put(service.gmpAppId);
    }
}
