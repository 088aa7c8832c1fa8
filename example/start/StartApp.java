/*
 * Runs the full startup under Robolectric against a local GameServer. prepareDevice sets up a
 * connected Wi-Fi network and playable media. Splash is then built and driven until it starts
 * another activity, and that intent is used to build MainMenu. The server has to be running before
 * Splash is set up, because Splash sends its requests during setup. The menu's ruby count,
 * remaining plays and visible controls are printed rather than asserted.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.GameServer;

import vn.galsario.cadaotucngu.MainMenu;
import vn.galsario.cadaotucngu.R;
import vn.galsario.cadaotucngu.Splash;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as a device would: the stand-in server runs, the network is up, Splash is
 * launched and the main menu it opens is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The device's part: a connected network and playable sounds. */
    public static void prepareDevice() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Code that checks connectivity would otherwise see no network, so a connected, unmetered
        // Wi-Fi info is installed on the shadow ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Every media source gets a 200 ms duration and no preparation delay, so sounds prepare at
        // once instead of failing as unknown sources.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Idles the main thread until the activity starts another one, for at most 20 s. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // 400 rounds of 50 ms make the 20 s limit. Each round first runs queued main-looper work,
        // such as HttpClient replies posted from worker threads, then gives those threads time
        // before looking again.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        // Null when nothing was started within the limit.
        return null;
    }

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start();
        prepareDevice();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, nextStarted(splash)).setup().get();
        // Runs the main-thread work the menu queued during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Ruby: " + ((TextView) menu.findViewById(R.id.tvUserRuby)).getText());
        System.out.println("Lượt chơi: " + ((TextView) menu.findViewById(R.id.tvRemainStages)).getText());
        // Only visible views are printed, under their resource entry name, with their text when
        // they are TextViews.
        for (int id : new int[]{R.id.tvPlayNow, R.id.tvPlayedHistory, R.id.tvConsentPrivacy, R.id.imvGiftBox}) {
            View view = menu.findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                System.out.println("Visible: " + menu.getResources().getResourceEntryName(id)
                        + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            }
        }
        server.stop();
    }
}
