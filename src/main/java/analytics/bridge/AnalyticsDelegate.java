/*
 * Forwards each AnalyticsInterface call it overrides, with unchanged arguments, to a wrapped
 * implementation, and returns that implementation's results as they are. It adds no checks,
 * threading or state of its own, so rules such as the thread limits on property reads are whatever
 * the wrapped object enforces.
 */
package analytics.bridge;

import app.core.AnalyticsInterface;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked"})
public final class AnalyticsDelegate extends AbstractAnalyticsProxy {
    // Never checked for null, so a null delegate fails only on the first forwarded call.
    public final AnalyticsInterface delegate;
    public AnalyticsDelegate(AnalyticsInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void beginSession(String name) {
        delegate.beginSession(name);
    }

    @Override
    public final void endSession(String name) {
        delegate.endSession(name);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        delegate.setConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        // The list comes back raw and uncopied, so callers see exactly what the delegate returned.
        return delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        delegate.logEvent(origin, name, bundle);
    }

    @Override
    public final long generateEventId() {
        return delegate.generateEventId();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    // The argument is passed through as is; the delegate decides whether it may be empty.
    @Override
    public final int getMaxUserProperties(String appId) {
        return delegate.getMaxUserProperties(appId);
    }
}
