/*
 * Robolectric tests for the start screen, Splash, and the start-up calls around it. A normal start
 * installs the database and fetches the server config first. It then reports either the device,
 * when no session is saved, or the session, when one is. It may show an update or push dialog, and
 * finally opens the menu. Some tests instead feed the HTTP client or the config and IP callbacks
 * directly, to check how they handle cut, failed or partial replies. The splash field is shared
 * between updateDialog and the tests that call it, so they can read what the splash started.
 */
package vn.galsario.cadaotucngu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import app.core.ApiParams;
import app.core.IpInfo;
import app.core.ServerConfig;
import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;
import app.http.HttpClient;
import app.http.ResponseCallback;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import serverconfig.IpLookupCallback;
import serverconfig.ServerConfigCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @Test
    public void startInstallsDatabaseReportsDeviceAndOpensMenu() throws Exception {
        MainMenu menu = startToMenu();
        // Start-up records the screen size and installs the database file under the database
        // folder.
        assertTrue(GameState.screenWidth > 0 && GameState.screenHeight > 0);
        assertTrue(new File(GameUtils.getDatabaseDir(context) + "/cadaotucngu").isFile());
        // The version preference is set to 9 once the database is installed.
        assertEquals("9", GameUtils.getPref(context, "version"));
        // The config request is always the first one sent.
        assertEquals("config", server.requests.get(0));
        assertTrue(server.requests.contains("device"));
        // No session was saved, so the device is reported and no session report is sent.
        assertFalse(server.requests.contains("session"));
        assertEquals(server.sessionId, GameUtils.getSessionId(context));
        // The menu shows the player's starting 20 ruby and 3 stages.
        assertEquals("20", ((TextView) menu.findViewById(R.id.tvUserRuby)).getText().toString());
        assertEquals("3", ((TextView) menu.findViewById(R.id.tvRemainStages)).getText().toString());
    }

    @Test
    public void okReplyCutShortGoesToOnFailure() throws Exception {
        // A one-connection server on a free loopback port sends a hand-written reply.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket client = socket.accept()) {
                // The chunk header announces 0x64, which is 100 bytes, but only 10 bytes follow
                // before the socket closes. The body is therefore cut short even though the status
                // is 200.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n64\r\n{\"result\"".getBytes());
            } catch (Exception ignored) {
            }
        }).start();
        // Records the callbacks in the order they are called.
        StringBuilder seen = new StringBuilder();
        new HttpClient().get("http://127.0.0.1:" + socket.getLocalPort() + "/", new ResponseCallback() {
            @Override
            public void onSuccess(String content) {
                seen.append("success ");
            }

            @Override
            public void onFailure(String content) {
                seen.append("failure ");
            }

            @Override
            public void onFinish() {
                seen.append("finish");
            }
        });
        waitFor(() -> seen.toString().endsWith("finish"));
        socket.close();
        // A cut body must reach onFailure and then onFinish, never onSuccess.
        assertEquals("failure finish", seen.toString());
    }

    @Test
    public void withoutNetworkOnlyTheExitDialogShows() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
        // With no active network, the splash shows only a dialog whose one button exits.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AlertDialog dialog = latestDialog();
        assertEquals("Thoát", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        // Nothing was sent to the server.
        assertTrue(server.requests.isEmpty());
    }

    private Splash splash;

    private AlertDialog updateDialog(String mustUpdate) throws Exception {
        // A config version of 2.0, newer than the app, makes the splash ask about updating. The
        // ask text and URL come from the config.
        server.config.put("version", "2.0");
        server.config.put("update_ask", "Đã có phiên bản mới.");
        server.config.put("update_url", "http://update.invalid/cdtn");
        server.config.put("must_update", mustUpdate);
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The dialog appears only after the config reply, so the test waits for it.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = latestDialog();
        assertEquals("Đã có phiên bản mới.", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void updateDialogOpensUpdateUrlOrSkips() throws Exception {
        AlertDialog dialog = updateDialog("0");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent open = shadowOf(splash).getNextStartedActivity();
        // The positive button opens the update URL as the intent data.
        assertEquals("http://update.invalid/cdtn", open.getDataString());
        // When the update is optional, the negative button skips it and goes on to the menu.
        assertEquals("Bỏ qua", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(MainMenu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requiredUpdateOffersOnlyExit() throws Exception {
        AlertDialog dialog = updateDialog("1");
        // When the update is required, the negative button is exit, with no skip.
        assertEquals("Thoát", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void aSplashLeftBeforeTheLoopEndsShowsNoUpdateDialog() throws Exception {
        server.config.put("version", "2.0");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Finishing the splash before the start-up work ends still starts the menu, and no update
        // dialog is shown afterwards.
        splash.finish();
        assertEquals(MainMenu.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void pushNoticeShowsOnceADay() throws Exception {
        server.config.put("push_message", "Chúc mừng năm mới!");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog notice = latestDialog();
        assertEquals("Chúc mừng năm mới!", shadowOf(notice).getMessage().toString());
        // The menu waits until the push notice is closed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainMenu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        int shown = ShadowDialog.getShownDialogs().size();
        Splash second = Robolectric.buildActivity(Splash.class).setup().get();
        // A second start in the same day opens the menu without showing the notice again.
        assertEquals(MainMenu.class.getName(), nextStarted(second).getComponent().getClassName());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void deviceIdFileIsReadBackOnTheNextStart() throws Exception {
        startToMenu();
        String deviceId = GameUtils.getDeviceId(context);
        // A new device id starts with cdtn_ and is also written to did_cadaotucngu.dat in the
        // storage folder.
        assertTrue(deviceId.startsWith("cdtn_"));
        assertTrue(new File(GameUtils.getStorageDir(context), "did_cadaotucngu.dat").isFile());
        String idKey = ApiParams.decode(EncodedStrings.encodedDeviceIdParam);
        assertEquals(deviceId, server.lastParams.get("device").get(idKey));

        // A new start with no session and no saved id reads the id from the file.
        GameUtils.saveSessionId(context, "");
        // Clearing the saved session and the id preference forces the next start to report the
        // device again. The id then comes from the file.
        GameUtils.putPref(context, "cdtn_device_id", "");
        server.requests.clear();
        startToMenu();
        // The same id as before is sent.
        assertEquals(deviceId, server.lastParams.get("device").get(idKey));
    }

    @Test
    public void ipLookupReplyIsSentWithTheSessionReport() throws Exception {
        // The IP lookup reply is saved in preferences, with the city under a key that ends in the
        // ip address.
        new IpLookupCallback(new IpInfo(), context).onResponse(
                "{\"ip\":\"203.0.113.7\",\"country\":\"VN\",\"city\":\"Hanoi\",\"region\":\"HN\",\"org\":\"ISP\"}");
        assertEquals("203.0.113.7", GameUtils.getPref(context, "ip_address"));
        assertEquals("Hanoi", GameUtils.getPref(context, "city_203.0.113.7"));
        // A saved session makes the start send a session report instead of a device report.
        GameUtils.saveSessionId(context, "S123456789");
        server.config.put("ip_address", "203.0.113.7");
        startToMenu();
        Map<String, String> report = server.lastParams.get("session");
        assertEquals("S123456789", report.get("session_id"));
        // The report carries the ip, country and org saved from the lookup.
        assertEquals("203.0.113.7", report.get("ip"));
        assertEquals("VN", report.get("country"));
        assertEquals("ISP", report.get("org"));
        assertFalse(server.requests.contains("device"));
    }

    @Test
    public void configReplyUpdatesOnlyOnOkAndKeepsUnsentValues() {
        GameState.updateAsk = "old question";
        ServerConfigCallback callback = new ServerConfigCallback(new ServerConfig(), context);
        // A FAIL reply changes nothing, so latestVersion keeps its starting value.
        callback.onResponse("{\"result\":\"FAIL\",\"version\":\"9.9\"}");
        assertEquals("", GameState.latestVersion);
        // The result  ok , with spaces and lower case, is accepted as OK.
        callback.onResponse("{\"result\":\" ok \",\"version\":\"1.2\",\"update_ask\":\"\",\"must_update\":\"1\","
                + "\"ruby_to_open_1_word\":\"7\"}");
        assertEquals("1.2", GameState.latestVersion);
        // An empty update_ask leaves the old question in place.
        assertEquals("old question", GameState.updateAsk);
        assertTrue(GameState.mustUpdate);
        // A must_update of 1 sets mustUpdate, and the ruby price is read as the number 7.
        assertEquals(7, GameState.rubyToOpenOneWord);
        // A reply that is not JSON is ignored, and the values from the last good reply stay.
        callback.onResponse("not json");
        assertEquals("1.2", GameState.latestVersion);
    }
}
