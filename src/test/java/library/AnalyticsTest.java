/*
 * Drives the analytics adapters and the app.core analytics tasks against service objects built on
 * the Robolectric application, then checks what those services recorded. Each test builds its own
 * service, calls it through a binder, delegate, task or client, and compares the service's event
 * list, user properties and logger lines. Logger lines read as a level digit, a space and the
 * message. Work handed to a service's worker executor is awaited by submitting one more task and
 * calling get(), so everything queued before it has run by the time the assertions read the
 * results.
 */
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
import java.util.HashMap;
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

/** The analytics adapters and the app.core analytics tasks. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * AnalyticsBinder passes writes straight to the service, so the event list and userId can be
     * read at once. Reads return whatever the service holds at the moment they are called.
     */
    @Test
    public void binderQueuesWritesAndWaitsForReads() throws Exception {
        AnalyticsService service = new AnalyticsService(RuntimeEnvironment.getApplication());
        AnalyticsBinder binder = new AnalyticsBinder(service);
        Bundle params = new Bundle();
        params.putInt("score", 3);
        binder.logEvent("app", "level_up", params);
        binder.logInternalEvent("auto", "session", null);
        binder.clearUserId("u1");
        // The properties are seeded after the writes, so the following clearUserProperty("tier")
        // acts on this map.
        service.userProperties.put("app", new HashMap<String, Object>(Map.of("tier", "gold", "_fot", 1L)));
        binder.clearUserProperty("tier");
        assertEquals(service.appInstanceId, binder.getAppInstanceId());
        assertEquals(service.appName, binder.getAppName());
        // Each event is recorded as origin, colon, name and the Bundle's text. Internal events get
        // an "internal " prefix, and a null Bundle adds nothing after the name.
        assertEquals(List.of("app:level_upBundle[{score=3}]", "internal auto:session"), service.events);
        assertEquals("u1", service.userId);
        // After "tier" has been cleared, the third argument decides whether "_fot" is returned:
        // true gives {_fot=1}, false gives an empty map.
        assertEquals(Map.of("_fot", 1L), binder.getUserProperties("app", null, true));
        assertTrue(binder.getUserProperties("app", null, false).isEmpty());
        assertEquals(25, binder.getMaxUserProperties("app"));
        // A binder made with no service fails with NullPointerException on its first call, not
        // when it is built.
        assertThrows(NullPointerException.class, () -> new AnalyticsBinder(null).logEvent("a", "b", null));
    }

    /**
     * The test body runs on the Robolectric main thread. getUserProperties refuses there: it logs
     * at level 6 and returns an empty map. The same call succeeds on a fresh executor thread, and
     * getConditionalUserProperties returns nothing when it is run on the service's own worker.
     */
    @Test
    public void internalImplReadsOffTheMainThreadOnly() throws Exception {
        core.AnalyticsService service = new core.AnalyticsService(RuntimeEnvironment.getApplication());
        AnalyticsDelegate analytics = new AnalyticsDelegate(new AnalyticsInternalImpl(service));
        Bundle property = new Bundle();
        property.putString("value", "1");
        analytics.setConditionalUserProperty("app", "vip", property);
        analytics.setConditionalUserProperty("auto", "vip", new Bundle());
        analytics.setConditionalUserProperty("app", "tier", new Bundle());
        Map<String, Object> held = new HashMap<String, Object>();
        held.put("tier", "gold");
        held.put("empty", null);
        service.userProperties.put("app", held);
        service.userProperties.put("auto", new HashMap<String, Object>(Map.of("tier", "silver")));
        // Refused because the caller is the main thread, even though the properties are already
        // stored.
        assertTrue(analytics.getUserProperties("app", null, false).isEmpty());
        assertEquals("6 Cannot get user properties from main thread", service.logger.lines.get(0));

        Map<?, ?> properties = Executors.newSingleThreadExecutor().submit(() -> analytics.getUserProperties("app", null, false)).get();
        // The result keeps only "tier" from the "app" origin. The key with a null value is
        // dropped, and the "auto" map is never read.
        assertEquals(Collections.singletonMap("tier", "gold"), properties);
        List<?> conditional = Executors.newSingleThreadExecutor().submit(() -> analytics.getConditionalUserProperties("app", "vip")).get();
        // Three conditional properties were set, but only one has both origin "app" and name
        // "vip".
        assertEquals(1, conditional.size());
        assertEquals("1", ((Bundle) conditional.get(0)).getString("value"));
        // The one-second bound makes the test fail with a timeout instead of hanging if this read
        // waits on the worker it is running on.
        List<?> fromWorker = service.worker.submit(() -> analytics.getConditionalUserProperties("app", "vip")).get(1, TimeUnit.SECONDS);
        assertTrue(fromWorker.isEmpty());

        analytics.logEvent("app", "open", property);
        assertEquals(List.of("app:openBundle[{value=1}]"), service.events);
        // The first id the service generates is 1.
        assertEquals(1L, analytics.generateEventId());
        assertEquals(25, analytics.getMaxUserProperties("app"));
        // An empty origin is rejected outright rather than answered with a default.
        assertThrows(IllegalArgumentException.class, () -> analytics.getMaxUserProperties(""));
        // No screen has been recorded, so the name is null.
        assertNull(analytics.getCurrentScreenName());
    }

    /**
     * Exposure is counted per ad unit from the first begin until the end that closes the last open
     * session. Begins at 1000 and 1500 followed by ends at 3000 and 4500 give a single report of
     * 4500 - 1000 = 3500, plus a matching "all" total.
     */
    @Test
    public void exposureIsReportedWhenTheLastSessionEnds() throws Exception {
        core.AnalyticsService service = new core.AnalyticsService(RuntimeEnvironment.getApplication());
        AnalyticsInternalImpl analytics = new AnalyticsInternalImpl(service);
        ExposureTracker tracker = service.exposureTracker();
        tracker.begin("banner", 1000);
        tracker.begin("banner", 1500);
        tracker.end("banner", 3000);
        // Checked on the worker so the answer reflects the end at 3000 after it has been
        // processed: one session is still open, so nothing has been reported.
        service.worker.submit(() -> assertTrue(tracker.reports.isEmpty())).get();
        tracker.end("banner", 4500);
        // Ending an id that was never begun only logs a message; it adds no report.
        tracker.end("unknown", 5000);
        // The empty task only drains the worker so that the reports from the earlier ends are in
        // place.
        service.worker.submit(() -> {}).get();
        assertEquals(List.of("banner=3500", "all=3500"), tracker.reports);
        assertTrue(service.logger.lines.get(0).contains("Call to endAdUnitExposure for unknown ad unit id"));
        analytics.beginSession("video");
        analytics.endSession("video");
        service.worker.submit(() -> {}).get();
        // The begin/end pair made through AnalyticsInternalImpl reaches the same tracker and adds
        // two more reports, giving four.
        assertEquals(4, tracker.reports.size());
    }

    @Test
    public void deferredEventAndPropertyRunLater() {
        // Constructing EventTask and DeferredPropertySet changes nothing in the service; their
        // effect happens only when run() is called.
        EventService service = new EventService();
        Bundle params = new Bundle();
        params.putInt("score", 3);
        EventTask event = new EventTask(service, "win", "app", 10L, params, false, true, false);
        DeferredPropertySet property = new DeferredPropertySet(service, "tier", "app", "gold", 11L);
        assertTrue(service.events.isEmpty());
        event.run();
        property.run();
        // The recorded text lists only the parameter keys in brackets, not their values.
        assertEquals(List.of("app:win[score]"), service.events);
        assertEquals("gold", service.userProperties.get("tier"));
    }

    /** A remote service that bundles events into their name's bytes, or fails for "bad". */
    static final class Remote implements RemoteService {
        /**
         * Holds the Bundle from the last setDefaultEventParameters call, so the test can check it
         * is the very same object.
         */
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

    /**
     * Each task uses the client's current service. Success hands the result to the callback; a
     * RemoteException or a missing service logs at level 6 and, for bundling, still calls the
     * callback with null.
     */
    @Test
    public void serviceClientTasksDeliverOrLog() throws Exception {
        AppContext app = new AppContext(RuntimeEnvironment.getApplication());
        Remote remote = new Remote();
        ServiceClient client = new ServiceClient(app, remote);
        List<Object> results = new ArrayList<Object>();
        boolean[] drained = {false};
        // The queued runnable records whether a successful send drains the client's queue.
        client.queue.add(() -> drained[0] = true);
        new BundleEventSender(client, new EventParcel("buy"), "app1", results::add).run();
        assertEquals("app1/buy", new String((byte[]) results.get(0)));
        assertTrue(drained[0]);
        new BundleEventSender(client, new EventParcel("bad"), "app1", results::add).run();
        assertNull(results.get(1));
        // The logged text is the message followed by the exception's toString().
        assertEquals("6 Failed to send event to the service to bundle, android.os.RemoteException: down", app.logger.lines.get(0));

        Bundle defaults = new Bundle();
        new DefaultParamsSender(client, new PlayerSession(null, null, null, null, 0, 0, null, true, false, 0, null, 0, 0, 0,
                true, false, null, null, 0, null, null, "", "", null), defaults).run();
        // Identity, not equality: the task hands the caller's own Bundle to the remote.
        assertTrue(remote.defaults == defaults);

        // Run on the worker and awaited. After it runs, the client has dropped its service and
        // logged at level 4.
        app.worker.submit(new InactivityTimer(client, new ServiceHost())).get();
        assertNull(client.service);
        assertEquals("4 Inactivity, disconnecting from the service", app.logger.lines.get(1));
        // A second timer on a client that is already disconnected adds no log line, so the next
        // two lines come from the two tasks below.
        app.worker.submit(new InactivityTimer(client, new ServiceHost())).get();
        new DefaultParamsSender(client, null, defaults).run();
        new BundleEventSender(client, new EventParcel("late"), "app1", results::add).run();
        assertEquals(List.of("6 Failed to send default event parameters to service",
                "6 Discarding data. Failed to send event to service to bundle"), app.logger.lines.subList(2, 4));
        // Without a service the event is discarded, but the callback is still called, with null.
        assertNull(results.get(2));
    }

    /**
     * Constructing the component counts once in app.initCount. initialize() may succeed only once:
     * it runs onInitialize and bumps readyCount. checkInitialized throws until initialize has run,
     * and a second initialize throws.
     */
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
        // ExceptionLogger writes its prefix and the exception's toString() at level 6, whichever
        // thread is passed in.
        assertEquals(List.of("6 Job crashed, java.lang.IllegalStateException: boom"), app.logger.lines);
    }
}
