// Stand-in for the analytics SDK task that replaces the user id (null clears it).
package measurement;

public final class ClearUserIdTask implements Runnable {
    public final AnalyticsService service;
    public final String userId;

    public ClearUserIdTask(AnalyticsService service, String userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public void run() {
        service.userId = userId;
    }
}
