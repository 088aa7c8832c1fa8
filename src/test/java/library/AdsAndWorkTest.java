package library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
import ipc.binder.iv1;
import ipc.binder.n61;
import ipc.binder.o61;
import ipc.binder.wv1;
import ipc.binder.xc0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import s1.m0_2;

import watchers.ConstraintWatcher;

import work.constraints.WorkConstraintsTracker;

import x2.f0_2;
import x2.o_2;
import x2.p;
import x2.z3_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** L4 WorkConstraintsTracker and L6 the ad tasks, CallRouter and OfflinePingTask. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndWorkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trackerReplacesIdsAnswersConstraintsAndResets() {
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(context, null, null);
        tracker.replaceTrackedWorkIds(Arrays.asList("sync", "upload"));
        ConstraintWatcher<?> charging = tracker.trackers[0];
        assertEquals(Arrays.asList("sync", "upload"), charging.workIds);
        assertSame(tracker, charging.listener);
        assertTrue(charging.source.tracking);
        assertTrue(tracker.isWorkUnconstrained("sync"));

        charging.source.setState(Boolean.FALSE);
        assertSame(tracker, charging.notifiedListener);
        assertFalse(tracker.isWorkUnconstrained("sync"));
        assertTrue(tracker.isWorkUnconstrained("other"));
        tracker.trackers[3].source.setState(Boolean.TRUE);
        charging.source.setState(Boolean.TRUE);
        assertTrue(tracker.isWorkUnconstrained("upload"));

        tracker.reset();
        assertTrue(charging.workIds.isEmpty());
        assertFalse(charging.source.tracking);
        charging.source.setState(Boolean.FALSE);
        assertTrue(tracker.isWorkUnconstrained("sync"));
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
        new RewardedAdTask(context, "unit-1", request, callback, 0).run();
        assertEquals("unit-1", ((RewardedAdLoader) loaded.get(0)).adUnitId);
        new RewardedAdTask(context, "", request, callback, 0).run();
        assertEquals(1, loaded.size());
        assertTrue(ErrorReporter.INSTANCE.reports.contains("RewardedInterstitialAd.load: The ad unit ID must be set"));

        List<Object> shown = new ArrayList<Object>();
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
        new BannerAdLoaderTask(context, new adsapi.AdRequestConfig(new AdRequestParcel("url")), callback).run();
        new BannerAdLoaderTask(context, null, callback).run();
        assertEquals(Arrays.asList("shown", "failed"), events);
    }

    private static p call(f0_2 command, Object... args) {
        ArrayList<o_2> list = new ArrayList<o_2>();
        for (Object arg : args) list.add(arg instanceof o_2 ? (o_2) arg : new o_2(arg));
        return new p(String.valueOf(command.p), list);
    }

    @Test
    public void routerSendsCallsToTheirHandlers() {
        CallRouter router = new CallRouter();
        z3_2 scope = new z3_2(router);
        assertEquals(20.0, router.dispatch(scope, call(f0_2.MULTIPLY, call(f0_2.ADD, 2.0, 3.0), 4.0)).value);
        assertEquals("yes", router.dispatch(scope, call(f0_2.IF, call(f0_2.LESS_THAN, 1.0, 2.0), "yes", "no")).value);
        assertEquals(false, router.dispatch(scope, call(f0_2.AND, false, call(f0_2.NOT, true))).value);
        o_2 plain = new o_2("text");
        assertSame(plain, router.dispatch(scope, plain));
        assertThrows(IllegalArgumentException.class, () -> router.dispatch(scope, new p("99", new ArrayList())));
        assertThrows(IllegalStateException.class, () -> router.dispatch(null, plain));
    }

    @Test
    public void offlinePingIsStoredAndScheduled() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_buffered_pings (timestamp INTEGER, gws_query_id TEXT, url TEXT, event_state INTEGER)");
        int scheduled = m0_2.INSTANCE.scheduled.size();
        new OfflinePingTask(new n61(context), new o61(1234L, "q1", "https://ping", 1)).saveAndSchedule(db);
        Cursor row = db.rawQuery("SELECT timestamp, gws_query_id, url, event_state FROM offline_buffered_pings", null);
        assertTrue(row.moveToNext());
        assertEquals(1234L, row.getLong(0));
        assertEquals("q1", row.getString(1));
        assertEquals(0, row.getInt(3));
        assertEquals(scheduled + 1, m0_2.INSTANCE.scheduled.size());

        new OfflinePingTask(new n61(null), new o61(1L, "q2", "u", 3)).saveAndSchedule(db);
        assertEquals(scheduled + 1, m0_2.INSTANCE.scheduled.size());
        assertThrows(NullPointerException.class, () -> new OfflinePingTask(null, new o61(1L, "q", "u", 1)).saveAndSchedule(db));
    }

    @Test
    public void offlinePingTaskBuildsLoadersAndSplits() {
        cd0 source = new cd0(context, "unit", "banner");
        gi1 inner = new gi1();
        xc0 loader = (xc0) new OfflinePingTask(source, (ipc.binder.rh1) () -> inner).zza();
        assertSame(inner, loader.inner);
        assertEquals("unit", loader.adUnitId);
        assertSame(source, loader.listener.source);

        Iterator<?> pieces = new OfflinePingTask(new wv1(',')).iterate(" a, b ,c");
        List<Object> list = new ArrayList<Object>();
        pieces.forEachRemaining(list::add);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        assertSame(iv1.p, new OfflinePingTask(new wv1(',')).context);
    }
}
