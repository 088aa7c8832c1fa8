package library;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import analytics.AnalyticsBinder;
import analytics.bridge.AnalyticsDelegate;
import analytics.bridge.AnalyticsInternalImpl;

import app.core.AppContext;
import app.core.BundleEventSender;
import app.core.DefaultParamsSender;
import app.core.DeferredPropertySet;
import app.core.EventParcel;
import app.core.EventService;
import app.core.EventTask;
import app.core.ExceptionLogger;
import app.core.ExposureTracker;
import app.core.InactivityTimer;
import app.core.InitializableComponent;
import app.core.MeasurementHost;
import app.core.PlayerSession;
import app.core.RemoteService;
import app.core.ServiceClient;
import app.core.ServiceHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import measurement.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** L5 the analytics adapters and the app.core analytics tasks. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void binderQueuesWritesAndWaitsForReads() throws Exception {
        AnalyticsService service = new AnalyticsService();
        AnalyticsBinder binder = new AnalyticsBinder(service);
        binder.logEvent("app", "level_up", new Bundle());
        binder.logInternalEvent("auto", "session", null);
        binder.clearUserId("u1");
        service.userProperties.put("tier", "gold");
        binder.clearUserProperty("tier");
        assertEquals("instance-1", binder.getAppInstanceId());
        assertEquals("app", binder.getAppName());
        assertEquals(List.of("app:level_up", "internal auto:session"), service.events);
        assertEquals("u1", service.userId);
        assertTrue(binder.getUserProperties(null, null, false).isEmpty());
        assertEquals(25, binder.getMaxUserProperties("app"));
        assertThrows(NullPointerException.class, () -> new AnalyticsBinder(null).logEvent("a", "b", null));
    }

    @Test
    public void internalImplReadsOffTheMainThreadOnly() throws Exception {
        core.AnalyticsService service = new core.AnalyticsService(RuntimeEnvironment.getApplication());
        AnalyticsDelegate analytics = new AnalyticsDelegate(new AnalyticsInternalImpl(service));
        Bundle property = new Bundle();
        property.putString("value", "1");
        analytics.setConditionalUserProperty("app", "vip", property);
        service.userProperties.put("tier", "gold");
        service.userProperties.put("empty", null);
        assertTrue(analytics.getUserProperties("app", null, false).isEmpty());
        assertEquals("6 Cannot get user properties from main thread", service.logger.lines.get(0));

        Map<?, ?> properties = Executors.newSingleThreadExecutor().submit(() -> analytics.getUserProperties("app", null, false)).get();
        assertEquals(Collections.singletonMap("tier", "gold"), properties);
        List<?> conditional = Executors.newSingleThreadExecutor().submit(() -> analytics.getConditionalUserProperties("app", "vip")).get();
        assertEquals("vip", ((Bundle) conditional.get(0)).getString("name"));
        List<?> fromWorker = service.worker.submit(() -> analytics.getConditionalUserProperties("app", "vip")).get(1, TimeUnit.SECONDS);
        assertTrue(fromWorker.isEmpty());

        analytics.logEvent("app", "open", null);
        assertEquals(List.of("app:open"), service.events);
        assertEquals(1L, analytics.generateEventId());
        assertEquals(25, analytics.getMaxUserProperties("app"));
        assertThrows(IllegalArgumentException.class, () -> analytics.getMaxUserProperties(""));
        assertNull(analytics.getCurrentScreenName());
    }

    @Test
    public void exposureIsReportedWhenTheLastSessionEnds() {
        core.AnalyticsService service = new core.AnalyticsService(RuntimeEnvironment.getApplication());
        AnalyticsInternalImpl analytics = new AnalyticsInternalImpl(service);
        ExposureTracker tracker = service.exposureTracker();
        tracker.begin("banner", 1000);
        tracker.begin("banner", 1500);
        tracker.end("banner", 3000);
        assertTrue(tracker.reports.isEmpty());
        tracker.end("banner", 4500);
        assertEquals(List.of("banner=3500", "all=3500"), tracker.reports);
        tracker.end("unknown", 5000);
        assertTrue(service.logger.lines.get(0).contains("Call to endAdUnitExposure for unknown ad unit id"));
        analytics.beginSession("video");
        analytics.endSession("video");
        assertEquals(4, tracker.reports.size());
    }

    @Test
    public void deferredEventAndPropertyRunLater() {
        EventService service = new EventService();
        Bundle params = new Bundle();
        params.putInt("score", 3);
        EventTask event = new EventTask(service, "win", "app", 10L, params, false, true, false);
        DeferredPropertySet property = new DeferredPropertySet(service, "tier", "app", "gold", 11L);
        assertTrue(service.events.isEmpty());
        event.run();
        property.run();
        assertEquals(List.of("app:win[score]"), service.events);
        assertEquals("gold", service.userProperties.get("tier"));
    }

    /** A remote service that bundles events into their name's bytes, or fails for "bad". */
    static final class Remote implements RemoteService {
        Bundle defaults;

        @Override
        public byte[] bundleEvent(EventParcel event, String appId) throws RemoteException {
            if (event.name.equals("bad")) throw new RemoteException("down");
            return (appId + "/" + event.name).getBytes();
        }

        @Override
        public void setDefaultEventParameters(Bundle params, PlayerSession session) {
            defaults = params;
        }
    }

    @Test
    public void serviceClientTasksDeliverOrLog() {
        AppContext app = new AppContext(RuntimeEnvironment.getApplication());
        Remote remote = new Remote();
        ServiceClient client = new ServiceClient(app, remote);
        List<Object> results = new ArrayList<Object>();
        boolean[] drained = {false};
        client.queue.add(() -> drained[0] = true);
        new BundleEventSender(client, new EventParcel("buy"), "app1", results::add).run();
        assertEquals("app1/buy", new String((byte[]) results.get(0)));
        assertTrue(drained[0]);
        new BundleEventSender(client, new EventParcel("bad"), "app1", results::add).run();
        assertNull(results.get(1));
        assertEquals("6 Failed to send event to the service to bundle, android.os.RemoteException: down", app.logger.lines.get(0));

        Bundle defaults = new Bundle();
        new DefaultParamsSender(client, new PlayerSession(null, null, null, null, 0, 0, null, true, false, 0, null, 0, 0, 0,
                true, false, null, null, 0, null, null, "", "", null), defaults).run();
        assertTrue(remote.defaults == defaults);

        new InactivityTimer(client, new ServiceHost()).run();
        assertNull(client.service);
        assertEquals("4 Inactivity, disconnecting from the service", app.logger.lines.get(1));
        new InactivityTimer(client, new ServiceHost()).run();
        new DefaultParamsSender(client, null, defaults).run();
        new BundleEventSender(client, new EventParcel("late"), "app1", results::add).run();
        assertEquals(List.of("6 Failed to send default event parameters to service",
                "6 Discarding data. Failed to send event to service to bundle"), app.logger.lines.subList(2, 4));
        assertNull(results.get(2));
    }

    @Test
    public void componentInitializesOnceAndLoggerRecordsCrashes() {
        AppContext app = new AppContext(RuntimeEnvironment.getApplication());
        int[] runs = {0};
        InitializableComponent component = new InitializableComponent(app) {
            @Override
            public void onInitialize() {
                runs[0]++;
            }
        };
        assertEquals(1, app.initCount);
        assertThrows(IllegalStateException.class, component::checkInitialized);
        component.initialize();
        component.checkInitialized();
        assertThrows(IllegalStateException.class, component::initialize);
        assertEquals(1, runs[0]);
        assertEquals(1, app.readyCount);

        new ExceptionLogger(new MeasurementHost(app), "Job crashed").uncaughtException(Looper.getMainLooper().getThread(),
                new IllegalStateException("boom"));
        app.logger().info.log("count", 3, null, null);
        assertEquals(List.of("6 Job crashed, java.lang.IllegalStateException: boom", "4 count, 3"), app.logger.lines);
    }
}
