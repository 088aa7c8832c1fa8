/*
 * Adapts AnalyticsService to AnalyticsInterface. Clearing, logging and default-parameter calls are
 * wrapped in task objects and enqueued on the service without waiting. Property lookups, the clock
 * and the max-count query call the service directly and return its answer. Four string getters
 * enqueue a task that holds a ResultWaiter, then block the caller in awaitString until the task
 * supplies a string or the wait runs out. The only state is the service reference fixed in the
 * constructor.
 */
package analytics;

import app.core.AnalyticsInterface;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.AnalyticsService;
import measurement.ClearUserIdTask;
import measurement.ClearUserPropertyTask;
import measurement.GetAppInstanceIdTask;
import measurement.GetAppNameTask;
import measurement.GetCurrentScreenClassTask;
import measurement.GetGmpAppIdTask;
import measurement.LogEventTask;
import measurement.LogInternalEventTask;
import measurement.ResultWaiter;
import measurement.SetDefaultEventParametersTask;

public final class AnalyticsBinder implements AnalyticsInterface {
    public final AnalyticsService service;

    public AnalyticsBinder(AnalyticsService service) {
        this.service = service;
    }

    @Override
    public final void clearUserId(String userId) {
        AnalyticsService analytics = this.service;
        // getClass() on the local throws NullPointerException when service is null, before any
        // task is built or enqueued.
        analytics.getClass();
        analytics.enqueue(new ClearUserIdTask(analytics, userId));
    }

    @Override
    public final void clearUserProperty(String userId) {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        analytics.enqueue(new ClearUserPropertyTask(analytics, userId));
    }

    @Override
    public final void logEvent(String first, String second, Bundle bundle) {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        analytics.enqueue(new LogEventTask(analytics, first, second, bundle));
    }

    @Override
    public final List getConditionalUserProperties(String first, String second) {
        return this.service.getConditionalUserProperties(first, second);
    }

    @Override
    public final Map getUserProperties(String first, String second, boolean includeInternal) {
        return this.service.getUserProperties(first, second, includeInternal);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        analytics.enqueue(new SetDefaultEventParametersTask(analytics, bundle));
    }

    @Override
    public final void logInternalEvent(String first, String second, Bundle bundle) {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        // Unlike logEvent, this task gets an extra trailing true argument along with the same two
        // strings and bundle.
        analytics.enqueue(new LogInternalEventTask(analytics, first, second, bundle, true));
    }

    @Override
    public final long getNowMillis() {
        return this.service.getNowMillis();
    }

    @Override
    public final String getAppInstanceId() {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        ResultWaiter waiter = new ResultWaiter();
        // The task must be enqueued before the wait starts, so that it can fill the waiter this
        // thread then blocks on.
        analytics.enqueue(new GetAppInstanceIdTask(analytics, waiter));
        // The wait argument here is 50, one tenth of the 500 passed by the other three string
        // getters.
        return waiter.awaitString(50L);
    }

    @Override
    public final String getGmpAppId() {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        ResultWaiter waiter = new ResultWaiter();
        analytics.enqueue(new GetGmpAppIdTask(analytics, waiter));
        return waiter.awaitString(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        ResultWaiter waiter = new ResultWaiter();
        analytics.enqueue(new GetCurrentScreenClassTask(analytics, waiter));
        return waiter.awaitString(500L);
    }

    @Override
    public final String getAppName() {
        AnalyticsService analytics = this.service;
        analytics.getClass();
        ResultWaiter waiter = new ResultWaiter();
        analytics.enqueue(new GetAppNameTask(analytics, waiter));
        return waiter.awaitString(500L);
    }

    @Override
    public final int getMaxUserProperties(String name) {
        return this.service.getMaxUserProperties(name);
    }
}
