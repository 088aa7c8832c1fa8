/*
 * Exercises small service helpers under Robolectric: the sign-in cache singleton backed by shared
 * preferences, the API client builder and options equality, the component collector's tracing
 * wrapper, the worker result reporter, and the IPC helpers. Each test stands alone, except that
 * the sign-in test resets the cache singleton before it starts.
 */
package library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.core.PackageNames;
import app.game.client.NoOptions;
import app.game.client.Options;
import app.ipc.LooperHandler;
import app.tracing.ComponentCollector;
import app.tracing.TracingComponent;

import auth.Api;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import concurrent.ResultFuture;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import j2.a1_2;

import k3.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signin.SignInCache;

import worker.WorkerResultReporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SignInCache and the API options and client builder, the tracing, worker and IPC helpers. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The Robolectric application, used wherever a Context is needed.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signInCacheReadsTheStoredAccount() {
        // Clears the singleton so getInstance builds a new cache for this test.
        SignInCache.instance = null;
        SignInCache cache = SignInCache.getInstance(context);
        assertSame(cache, SignInCache.getInstance(context));
        assertNull(cache.getSignInAccount());
        // The account is found in two steps: the default key gives an id, then
        // "googleSignInAccount:" plus that id holds the account JSON.
        cache.prefs.edit().putString("defaultGoogleSignInAccount", "abc")
                .putString("googleSignInAccount:abc", "{\"id\":\"7\",\"email\":\"a@b.vn\"}").commit();
        GoogleSignInAccount account = cache.getSignInAccount();
        assertEquals("a@b.vn", account.email);
        // Malformed JSON makes the lookup return null rather than throw.
        cache.prefs.edit().putString("googleSignInAccount:abc", "{broken").commit();
        assertNull(cache.getSignInAccount());
        assertThrows(NullPointerException.class, () -> SignInCache.getInstance(null));
    }

    @Test
    public void baseBuilderRefusesAndNoOptionsAreAllEqual() {
        Api.ClientBuilder<clients.ClientImpl, NoOptions> base = new Api.ClientBuilder<clients.ClientImpl, NoOptions>() {
        };
        // A builder that overrides nothing throws on the legacy build path.
        assertThrows(UnsupportedOperationException.class, () -> base.buildClientLegacy(context, null, null, NoOptions.INSTANCE, null, null));
        assertEquals(new NoOptions(), NoOptions.INSTANCE);
        assertEquals(NoOptions.INSTANCE, new NoOptions());
        // Every NoOptions equals every other, in both directions and with the same hash, but never
        // an Options.
        assertEquals(NoOptions.INSTANCE.hashCode(), new NoOptions().hashCode());
        assertNotEquals(NoOptions.INSTANCE, new Options());
    }

    @Test
    public void collectorWrapsNamedComponentsInTracing() {
        b_2<String> named = new b_2<String>("storage", null, null, 0, 0, container -> "store", null);
        b_2<String> anonymous = new b_2<String>(null, null, null, 0, 0, container -> "plain", null);
        // Only the first entry, whose first constructor argument is non-null, has its f replaced
        // by a TracingComponent, which still returns the factory's value. The entry with a null
        // first argument comes back as the same instance.
        List<b_2<?>> components = new ComponentCollector().a(() -> Arrays.asList(named, anonymous));
        assertTrue(components.get(0).f instanceof TracingComponent);
        assertEquals("store", components.get(0).f.b(null));
        assertSame(anonymous, components.get(1));
    }

    @Test
    public void reporterRetriesAStoppedWorkerAndOtherwiseFollowsTheCompleter() {
        ConstraintTrackingWorker stopped = new ConstraintTrackingWorker();
        stopped.w = true;
        new WorkerResultReporter(stopped, new ResultFuture()).run();
        // With w set, x is filled with an a_2.b_2 at once, without waiting on the completer.
        assertTrue(stopped.x.value instanceof ListenableWorker.a_2.b_2);

        ConstraintTrackingWorker running = new ConstraintTrackingWorker();
        ResultFuture completer = new ResultFuture();
        new WorkerResultReporter(running, completer).run();
        // Otherwise x stays unfinished until the completer's j supplies a value, which is then
        // copied across unchanged.
        assertFalse(running.x.done);
        completer.j("success");
        assertEquals("success", running.x.value);
    }

    @Test
    public void ipcHelpers() {
        // The resource package is the application's own package.
        assertEquals("vn.galsario.cadaotucngu", PackageNames.getResourcePackageName(context));
        int[] handled = {0};
        a1_2 callback = new a1_2(1);
        Handler handler = new LooperHandler(Looper.getMainLooper(), callback) {
            @Override
            public void handleMessage(android.os.Message message) {
                handled[0]++;
            }
        };
        // Two messages are sent but only one reaches handleMessage, so the callback given to
        // LooperHandler takes one of them.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
        // Runs the messages queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handled[0]);
    }
}
