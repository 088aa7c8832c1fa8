/*
 * Base class for app UI tests. Before each test it resets the app's process-wide static state,
 * starts a GameServer and prepares the device, and after each test it stops the server. Subclasses
 * walk the activities in order: Splash starts MainMenu, its Play button starts MainPlaying, and
 * open waits for the stage's grids before returning. Server replies arrive off the main thread, so
 * helpers poll while idling the main looper to let posted work run.
 */
package vn.galsario.cadaotucngu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import ads.AdLoader;
import ads.consent.AdHolder;
import ads.consent.ConsentManager;

import app.game.util.GameState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.GameServer;
import start.StartApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * A device with the network up and a fresh stand-in server; the app's process-wide state starts
 * as on a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected GameServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test, so each one is set back to the value a new process
        // starts with.
        GameState.playerStats = null;
        GameState.adminIds = GameState.ipAddress = GameState.sessionId = "";
        GameState.pushMessage = GameState.updateAsk = GameState.latestVersion = GameState.updateUrl = "";
        GameState.mustUpdate = GameState.statsChanged = GameState.scoreReportPending = false;
        GameState.musicOn = true;
        GameState.resultCount = 0;
        GameState.stageData = null;
        AdHolder.loading = false;
        AdHolder.rewardedAd = null;
        AdLoader.initialized = false;
        ConsentManager.instance = null;
        server = GameServer.start();
        StartApp.prepareDevice();
    }

    @After
    public void stopServer() {
        // Runs after every test, even a failing one, so the next test's server starts fresh.
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until a reply from the server has been handled. */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 passes of 25 ms, about five seconds. It returns quietly on timeout, so the
        // caller's own assertions report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        return StartApp.nextStarted(activity);
    }

    /** Starts Splash and returns the menu it opens. */
    protected MainMenu startToMenu() throws InterruptedException {
        // setup() takes Splash through create, start and resume; the activity it launches is then
        // read back as an Intent.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = nextStarted(splash);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        idle();
        return menu;
    }

    /** Opens a stage from the menu's Play and waits until its grids are bound. */
    protected MainPlaying play() throws Exception {
        MainMenu menu = startToMenu();
        // Play launches the stage activity; its Intent is taken from the menu's recorded starts.
        menu.findViewById(R.id.tvPlayNow).performClick();
        return open(shadowOf(menu).getNextStartedActivity());
    }

    protected static MainPlaying open(Intent intent) throws Exception {
        MainPlaying playing = Robolectric.buildActivity(MainPlaying.class, intent).setup().get();
        // Setting the grids depends on a server reply, so this polls until answerGrid exists and
        // has views, then idles once more to flush any follow-up posts.
        waitFor(() -> playing.answerGrid != null && playing.answerGrid.answerViews.size() > 0);
        idle();
        return playing;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static AlertDialog latestDialog() {
        // The most recent dialog shown through the shadow, cast for the caller's button and text
        // checks.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }
}
