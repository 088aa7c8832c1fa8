// Stand-in for the analytics connector registrar: builds the connector from the container.
package com.google.firebase.analytics.connector.internal;

import components.ComponentContainer;

import measurement.AnalyticsService;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        // Makes a new binder on each call, while the library hands out one shared connector
        // instance.
        return new analytics.AnalyticsBinder((AnalyticsService) container.get(AnalyticsService.class));
    }
}
