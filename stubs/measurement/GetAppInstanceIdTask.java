// Stand-in for the analytics SDK task that answers the app instance id.
package measurement;

public final class GetAppInstanceIdTask implements Runnable {
    public final AnalyticsService service;
    public final ResultWaiter waiter;

    public GetAppInstanceIdTask(AnalyticsService service, ResultWaiter waiter) {
        this.service = service;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.put(service.appInstanceId);
    }
}
