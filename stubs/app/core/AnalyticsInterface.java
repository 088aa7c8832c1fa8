// Stand-in for the analytics SDK's connector interface; calls an adapter does not carry throw.
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsInterface {
    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String name);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void setDefaultEventParameters(Bundle params);

    String getAppInstanceId();

    String getGmpAppId();

    String getCurrentScreenClass();

    int getMaxUserProperties(String origin);

    default void clearUserId(String userId) {
        throw new UnsupportedOperationException();
    }

    default void clearUserProperty(String name) {
        throw new UnsupportedOperationException();
    }

    default void logInternalEvent(String origin, String name, Bundle params) {
        throw new UnsupportedOperationException();
    }

    default long getNowMillis() {
        throw new UnsupportedOperationException();
    }

    default String getAppName() {
        throw new UnsupportedOperationException();
    }

    default void beginSession(String name) {
        throw new UnsupportedOperationException();
    }

    default void endSession(String name) {
        throw new UnsupportedOperationException();
    }

    default void setConditionalUserProperty(String origin, String name, Bundle params) {
        throw new UnsupportedOperationException();
    }

    default long generateEventId() {
        throw new UnsupportedOperationException();
    }

    default String getCurrentScreenName() {
        throw new UnsupportedOperationException();
    }
}
