/*
 * Checks, under Robolectric, several behaviours. WorkConstraintsTracker reports work ids against
 * the device's network and battery state. The rewarded and banner ad tasks call their callbacks.
 * CallRouter passes or refuses values. OfflinePingTask stores rows and schedules work. Some checks
 * read process-wide singletons (ErrorReporter.INSTANCE, m0_2.INSTANCE), so they use contains, or
 * compare against a count taken before the call.
 */
package library;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import androidx.fragment.app.m_2;

import adclient.AdRequestParams;

import adrequest.AdRequestParcel;

import ads.AdRequestConfig;
import ads.banner.BannerAdLoaderTask;

import app.ads.reward.RewardedAdTask;
import app.router.CallRouter;
import app.router.OfflinePingTask;

import callbacks.BannerLoadCallback;

import ipc.binder.AdHost;
import ipc.binder.AdLoadCallback;
import ipc.binder.AdRequestData;
import ipc.binder.ErrorReporter;
import ipc.binder.RewardedAdLoader;
import ipc.binder.cd0;
import ipc.binder.gi1;
import ipc.binder.n61;
import ipc.binder.o61;
import ipc.binder.xc0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import s1.m0_2;

import work.constraints.WorkConstraintsCallback;
import work.constraints.WorkConstraintsTracker;

import x2.o_2;
import x2.p;
import x2.z3_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WorkConstraintsTracker and the ad tasks, CallRouter and OfflinePingTask. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndWorkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trackerHandsTheDevicesConstraintStateToItsCallback() {
        List<String> calls = new ArrayList<String>();
        WorkConstraintsCallback callback = new WorkConstraintsCallback() {
            @Override
            public void onWorkIdsConstrained(ArrayList ids) {
                calls.add("constrained " + ids);
            }

            @Override
            public void onWorkIdsUnconstrained(List<String> ids) {
                calls.add("unconstrained " + ids);
            }
        };
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // With no active network, every network-dependent constraint fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A sticky charging broadcast at level 80 of scale 100, that is 80 %, is what the tracker
        // reads as the battery state.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_CHARGING).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(context, null, callback);
        // Tracking one id makes the tracker call the callback once per constraint, seven times in
        // all, in the order asserted below.
        tracker.replaceTrackedWorkIds(Arrays.asList("sync"));
        // Battery and storage hold; the four network constraints do not.
        String met = "unconstrained []";
        // A met constraint reports an empty list; an unmet one lists the tracked id.
        String notMet = "constrained [sync]";
        assertEquals(Arrays.asList(met, met, met, notMet, notMet, notMet, notMet), calls);
        assertFalse(tracker.isWorkUnconstrained("sync"));
        // An id that was never tracked counts as unconstrained.
        assertTrue(tracker.isWorkUnconstrained("other"));

        // Reset followed by clear makes the second round count only the callbacks from the new
        // replaceTrackedWorkIds call.
        tracker.reset();
        calls.clear();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tracker.replaceTrackedWorkIds(Arrays.asList("sync"));
        // On an unmetered network only "metered" still constrains.
        assertEquals(Arrays.asList(met, met, met, met, met, met, notMet), calls);
    }

    @Test
    public void rewardedTaskLoadsOrReportsAndDispatchesDisplay() {
        List<Object> loaded = new ArrayList<Object>();
        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onLoaded(Object ad) {
                loaded.add(ad);
            }

            @Override
            public void onFailed(int code) {
                loaded.add(code);
            }
        };
        AdRequestConfig request = new AdRequestConfig(new AdRequestParams("proverbs"));
        // With a non-empty unit id and a final argument of 0, the task loads through the context
        // and hands onLoaded a RewardedAdLoader carrying that id.
        new RewardedAdTask(context, "unit-1", request, callback, 0).run();
        assertEquals("unit-1", ((RewardedAdLoader) loaded.get(0)).adUnitId);
        new RewardedAdTask(context, "", request, callback, 0).run();
        // An empty unit id calls neither onLoaded nor onFailed, as the size staying at 1 shows;
        // the message goes to ErrorReporter instead.
        assertEquals(1, loaded.size());
        assertTrue(ErrorReporter.INSTANCE.reports.contains("RewardedInterstitialAd.load: The ad unit ID must be set"));

        List<Object> shown = new ArrayList<Object>();
        // With a final argument of 1, the task takes the AdHost route: the result handler turns
        // the request's keywords into "video shown", and the display callback receives that
        // string.
        new RewardedAdTask(new AdHost(), (ipc.binder.AdResultHandler) data -> data.keywords + " shown",
                new AdRequestData("pkg", "video"), (ipc.binder.AdDisplayCallback) shown::add, 1).run();
        assertEquals(Arrays.asList("video shown"), shown);
    }

    @Test
    public void bannerTaskLoadsWithItsRequestOrFails() {
        List<String> events = new ArrayList<String>();
        BannerLoadCallback callback = new BannerLoadCallback() {
            @Override
            public void l() {
                events.add("shown");
            }

            @Override
            public void j() {
                events.add("failed");
            }
        };
        // A config with a request calls l() and a null config calls j(), one callback per run, in
        // run order.
        new BannerAdLoaderTask(context, new adsapi.AdRequestConfig(new AdRequestParcel("url")), callback).run();
        new BannerAdLoaderTask(context, null, callback).run();
        assertEquals(Arrays.asList("shown", "failed"), events);
    }

    @Test
    public void routerPassesPlainValuesAndRefusesUnknownCallsOrNoScope() {
        CallRouter router = new CallRouter();
        z3_2 scope = new z3_2(router);
        o_2 plain = new o_2("text");
        // A plain o_2 comes back as the very same object.
        assertSame(plain, router.dispatch(scope, plain));
        // A p built with "99" is refused with IllegalArgumentException; a null scope is refused
        // with IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> router.dispatch(scope, new p("99", new ArrayList())));
        assertThrows(IllegalStateException.class, () -> router.dispatch(null, plain));
    }

    @Test
    public void offlinePingIsStoredAndScheduled() {
        // In-memory database holding only the table the task writes to.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_buffered_pings (timestamp INTEGER, gws_query_id TEXT, url TEXT, event_state INTEGER)");
        // m0_2.INSTANCE is shared across tests, so the count is taken first and only the growth is
        // checked.
        int scheduled = m0_2.INSTANCE.scheduled.size();
        new OfflinePingTask(new n61(context), new o61(1234L, "q1", "https://ping", 1)).saveAndSchedule(db);
        Cursor row = db.rawQuery("SELECT timestamp, gws_query_id, url, event_state FROM offline_buffered_pings", null);
        assertTrue(row.moveToNext());
        assertEquals(1234L, row.getLong(0));
        assertEquals("q1", row.getString(1));
        // The stored event_state is 0 even though the o61 was built with 1.
        assertEquals(0, row.getInt(3));
        assertEquals(scheduled + 1, m0_2.INSTANCE.scheduled.size());

        // With an n61 built on null and a final argument of 3, no new work is scheduled.
        new OfflinePingTask(new n61(null), new o61(1L, "q2", "u", 3)).saveAndSchedule(db);
        assertEquals(scheduled + 1, m0_2.INSTANCE.scheduled.size());
        // A null n61 fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> new OfflinePingTask(null, new o61(1L, "q", "u", 1)).saveAndSchedule(db));
    }

    @Test
    public void offlinePingTaskBuildsLoaders() {
        cd0 source = new cd0(context, "unit", "banner");
        gi1 inner = new gi1();
        // zza returns an xc0 that holds the gi1 from the rh1, the cd0's unit id, and a listener
        // whose source is the cd0.
        xc0 loader = (xc0) new OfflinePingTask(source, (ipc.binder.rh1) () -> inner).zza();
        assertSame(inner, loader.inner);
        assertEquals("unit", loader.adUnitId);
        assertSame(source, loader.listener.source);
    }
}
