/*
 * Serves the analytics interface on top of an AnalyticsService. Session begin and end go to the
 * exposure tracker stamped with elapsed time since boot. Default parameters and logged events go
 * to the EventHelper stamped with wall-clock time. Property reads run a task on the service
 * scheduler and block the caller for up to 5000 ms. These reads are refused on the scheduler's
 * worker thread and on the main thread, and both cases return an empty result. The helper is taken
 * once in the constructor and reused, except in setConditionalUserProperty, which asks the service
 * for its helper on each call.
 */
package analytics.bridge;

import core.AnalyticsService;
import core.ConditionalPropertiesTask;
import core.EventHelper;
import app.core.ExposureTracker;
import core.PropertyUtils;
import core.ServiceHelper;
import app.core.SessionLogger;
import core.UserAttribute;
import core.UserPropertiesTask;

import android.os.Bundle;
import android.os.SystemClock;

import common.Preconditions;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import binder.ThreadUtils;

@SuppressWarnings("unchecked")
public final class AnalyticsInternalImpl extends AbstractAnalyticsProxy {
    public final AnalyticsService service;
    public final EventHelper helper;

    public AnalyticsInternalImpl(AnalyticsService service) {
        // A null service fails here, before eventHelper is called on it.
        Preconditions.checkNotNull(service);
        this.service = service;
        helper = service.eventHelper();
    }

    @Override
    public final void beginSession(String name) {
        ExposureTracker tracker = this.service.exposureTracker();
        // The clock is touched only through getClass, which throws on null. The timestamp itself
        // comes from SystemClock.elapsedRealtime, which counts from boot and does not move with
        // wall-clock changes.
        this.service.clock.getClass();
        tracker.begin(name, SystemClock.elapsedRealtime());
    }

    @Override
    public final void endSession(String name) {
        ExposureTracker tracker = this.service.exposureTracker();
        this.service.clock.getClass();
        tracker.end(name, SystemClock.elapsedRealtime());
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        this.service.eventHelper().updateConditionalProperty(origin, name, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        EventHelper eventHelper = this.helper;
        ArrayList arrayList = null;
        // Both refused cases return a new empty list, not null, after logging an error.
        if (eventHelper.service.scheduler().isWorkerThread()) {
            eventHelper.service.logs().error.log("Cannot get conditional user properties from analytics worker thread");
            List emptyList = new ArrayList(0);
            return emptyList;
        } else {
            eventHelper.service.getClass();
            if (ThreadUtils.isMainThread()) {
                eventHelper.service.logs().error.log("Cannot get conditional user properties from main thread");
                List emptyList = new ArrayList(0);
                return emptyList;
            }
            AtomicReference atomicReference = new AtomicReference();
            // The task fills atomicReference on the scheduler while this thread waits up to 5000
            // ms. If no list arrives in time, get returns null.
            eventHelper.service.scheduler().runAndWait(atomicReference, 5000L, "get conditional user properties", new ConditionalPropertiesTask(eventHelper, atomicReference, origin, name));
            List list = (List) atomicReference.get();
            if (list == null) {
                // Example: no answer within 5000 ms logs the timeout and returns an empty
                // ArrayList, so callers cannot tell a timeout from having no properties.
                eventHelper.service.logs().error.log(null, "Timed out waiting for get conditional user properties");
                arrayList = new ArrayList();
            } else {
                // Only a list that actually arrived is converted into the returned form.
                arrayList = PropertyUtils.convertList(list);
            }
            return arrayList;
        }
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        EventHelper eventHelper = this.helper;
        // Same thread rules as the conditional read: the worker thread and the main thread both
        // get an empty map.
        if (eventHelper.service.scheduler().isWorkerThread()) {
            eventHelper.service.logs().error.log("Cannot get user properties from analytics worker thread");
            return Collections.emptyMap();
        }

        eventHelper.service.getClass();
        if (ThreadUtils.isMainThread()) {
            eventHelper.service.logs().error.log("Cannot get user properties from main thread");
            return Collections.emptyMap();
        }

        AtomicReference atomicReference = new AtomicReference();
        eventHelper.service.scheduler().runAndWait(atomicReference, 5000L, "get user properties", new UserPropertiesTask(eventHelper, atomicReference, origin, name, includeInternal));
        List list = (List) atomicReference.get();
        if (list == null) {
            // includeInternal is passed as the log argument, so the message records which kind of
            // read timed out.
            eventHelper.service.logs().error.log(includeInternal, "Timed out waiting for handle get user properties, includeInternal");
            return Collections.emptyMap();
        }

        // Sized to the attribute count. Attributes with null values are skipped, so the map can be
        // smaller; example: 3 attributes, one null, give 2 entries. A repeated name keeps the last
        // non-null value.
        ArrayMap properties = new ArrayMap(list.size());
        for (UserAttribute attribute : (List<UserAttribute>) list) {
            Object value = attribute.getValue();
            if (value != null) {
                properties.put(attribute.name, value);
            }
        }
        return properties;
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        EventHelper eventHelper = this.helper;
        eventHelper.service.clock.getClass();
        // Default parameters and events use wall-clock time, unlike sessions, which use time since
        // boot.
        eventHelper.setDefaultParams(bundle, System.currentTimeMillis());
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        EventHelper eventHelper = this.helper;
        eventHelper.service.clock.getClass();
        // Both boolean flags are passed as true for every event logged through this class.
        eventHelper.logEvent(origin, name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final long generateEventId() {
        // Ids come from the service's utilities, not from the helper.
        return this.service.utils().nextEventId();
    }

    @Override
    public final String getGmpAppId() {
        return this.helper.getAppId();
    }

    @Override
    public final String getCurrentScreenClass() {
        SessionLogger screen = this.helper.service.screenTracker().currentScreen;
        // Returns null while no current screen is recorded; the screen name below follows the same
        // rule.
        return screen != null ? screen.screenClass : null;
    }

    @Override
    public final String getCurrentScreenName() {
        SessionLogger screen = this.helper.service.screenTracker().currentScreen;
        return screen != null ? screen.screenName : null;
    }

    @Override
    public final String getAppInstanceId() {
        return this.helper.getAppId();
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        ServiceHelper serviceHelper = this.helper;
        serviceHelper.getClass();
        // An empty origin fails this check. Any other origin gets the fixed limit of 25.
        Preconditions.checkNotEmpty(origin);
        serviceHelper.service.getClass();
        return 25;
    }
}
