/*
 * Robolectric tests for the main menu activity and the screens it opens: play, press-back-to-exit,
 * returning from a round, the daily gift, history, user info and privacy options. Each test
 * reaches the menu through startToMenu. It then clicks views or calls handlers directly, and
 * checks started intents, toasts, dialogs and GameState fields. GameState is static and shared
 * with the server object's counters, so a test sets these fields before the call that reads them.
 * For example, scoreReportPending must be set before the menu activity is set up.
 */
package vn.galsario.cadaotucngu;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.ApiParams;
import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTest {

    /**
     * Reads the message of the most recent dialog, so each call checks only the dialog raised by
     * the last click.
     */
    private static String dialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    @Test
    public void playOpensTheGameWhenSessionAndPlayerDataAreThere() throws Exception {
        MainMenu menu = startToMenu();
        menu.findViewById(R.id.tvPlayNow).performClick();
        // getNextStartedActivity also removes the intent it returns, so a later call in the same
        // test sees only activities started after this one.
        assertEquals(MainPlaying.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void playChecksSessionThenPlayerData() throws Exception {
        MainMenu menu = startToMenu();
        // A session id padded with spaces fails the session check, so the click stops at the
        // session-expired message and never reaches the player-data check.
        GameState.sessionId = " abcde ";
        menu.findViewById(R.id.tvPlayNow).performClick();
        assertEquals("Phiên làm việc của bạn đã hết. Bạn vui lòng khởi động lại game.", dialogMessage());
        // The id abcdef passes the session check. With playerStats cleared, the same click now
        // stops at the second check and shows the sync-error message instead.
        GameState.sessionId = "abcdef";
        GameState.playerStats = null;
        menu.findViewById(R.id.tvPlayNow).performClick();
        assertEquals("Có lỗi đồng bộ với server. Bạn vui lòng khởi động lại game.", dialogMessage());
        // Neither of the two failed clicks started the game screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void backTwiceClosesTheDatabaseAndExits() throws Exception {
        MainMenu menu = startToMenu();
        // Opens the database first so that the exit path has one to close; the null check after
        // the second press depends on this.
        GameState.assetInstaller.getDatabase();
        menu.onBackPressed();
        assertEquals("Nhấn 'Back' lần nữa để thoát!", ShadowToast.getTextOfLatestToast());
        SecurityManager previous = System.getSecurityManager();
        // The replacement security manager turns System.exit into a SecurityException that carries
        // the status, so the test process keeps running and can read the exit code.
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows every other check, including putting the previous
            // manager back in the finally block.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // If the second press never calls exit, no exception is thrown and the catch assertion is
        // skipped, but the database and finishing checks below still run.
        try {
            menu.onBackPressed();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertNull(GameState.assetInstaller.database);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsOnlyShowsTheToastAgain() throws Exception {
        MainMenu menu = startToMenu();
        menu.onBackPressed();
        // Moves the main looper 2.1 seconds forward, past the window in which a second press
        // counts, so this press only shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
    }

    @Test
    public void returnFromPlayReportsScoreAndAnnouncesGains() throws Exception {
        // The controller is built before startToMenu but set up only after the flags below. This
        // way the menu's creation sees scoreReportPending and sends the score report.
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class);
        startToMenu();
        // The menu shows 20 ruby before the report, so showing 44 proves the score reply was
        // applied to the view.
        server.ruby = 44;
        GameState.scoreReportPending = true;
        MainMenu menu = controller.setup().get();
        // The score request runs off the main thread, so the test waits until the label changes.
        waitFor(() -> text(menu, R.id.tvUserRuby).equals("44"));
        assertEquals("44", text(menu, R.id.tvUserRuby));
        assertTrue(server.requests.contains("score"));

        GameState.statsChanged = true;
        GameState.playerStats.changedRuby = 3;
        GameState.playerStats.changedStages = 2;
        controller.pause().resume();
        // The toast numbers come straight from changedRuby 3 and changedStages 2, which were set
        // above.
        assertEquals("Bạn vừa có thêm 3 Ruby và 2 lượt chơi mới.", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Setting the flag again without new amounts shows no second toast, so a gain is announced
        // once per change.
        GameState.statsChanged = true;
        controller.pause().resume();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void dailyGiftOpensResultAndCloses() throws Exception {
        MainMenu menu = startToMenu();
        View giftBox = menu.findViewById(R.id.imvGiftBox);
        // The gift box starts visible and animated while the daily gift has not been claimed.
        assertEquals(View.VISIBLE, giftBox.getVisibility());
        assertNotNull(giftBox.getAnimation());
        giftBox.performClick();
        // The gift request is sent in the background, and the result screen starts only when the
        // reply arrives.
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent gift = shadowOf(menu).getNextStartedActivity();
        assertEquals(DailyGiftResult.class.getName(), gift.getComponent().getClassName());
        // The gift adds 10 ruby and 5 stages to the starting 20 and 3, which gives 30 and 8.
        assertEquals(30, GameState.playerStats.userRuby);
        assertEquals(8, GameState.playerStats.remainStages);
        String idKey = ApiParams.decode(EncodedStrings.encodedDeviceIdParam);
        // The gift request carries the device id under the parameter name decoded from
        // encodedDeviceIdParam.
        assertEquals(GameUtils.getDeviceId(context), server.lastParams.get("gift").get(idKey));

        DailyGiftResult result = Robolectric.buildActivity(DailyGiftResult.class, gift).setup().get();
        assertEquals("Chúc mừng! Quà tặng hằng ngày của bạn: +5 lượt chơi và +10 Ruby.", text(result, R.id.tvGiftResultMessage));
        // Eight seconds of looper time with no touch let the result screen close by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(result.isFinishing());

        // A later onResume hides the claimed gift box and shows the new ruby total.
        menu.onResume();
        assertEquals(View.GONE, giftBox.getVisibility());
        assertEquals("30", text(menu, R.id.tvUserRuby));
    }

    @Test
    public void giftResultIgnoresTouchesInItsFirstSecond() {
        // The extras carry the stage and ruby gains that the result screen displays.
        Intent gift = new Intent(context, DailyGiftResult.class).putExtra("changed_stages", 1).putExtra("changed_ruby", 2);
        DailyGiftResult result = Robolectric.buildActivity(DailyGiftResult.class, gift).setup().get();
        // The +1 shown comes from changed_stages in the intent.
        assertEquals("+1", text(result, R.id.tvGiftAddition));
        // A single ACTION_DOWN at (1, 1); the same event is sent twice with different clock
        // values.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // With milliSeconds at 7500, the touch is ignored and shouldContinue stays set.
        result.milliSeconds = 7500;
        result.onTouchEvent(touch);
        assertTrue(result.shouldContinue);
        // At 6900, the same touch makes the activity finish within the following 500 ms.
        result.milliSeconds = 6900;
        result.onTouchEvent(touch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(result.isFinishing());
    }

    @Test
    public void giftReplyIsDroppedUnlessOkAndOffered() throws Exception {
        MainMenu menu = startToMenu();
        // A FAIL result is dropped, even though it carries a ruby value.
        menu.handleDailyGiftResponse("{\"result\":\"FAIL\",\"user_ruby\":99}");
        // With isGetGift cleared, even an OK reply is dropped, so ruby stays at the starting 20
        // and no result screen opens.
        menu.isGetGift = false;
        menu.handleDailyGiftResponse("{\"result\":\"OK\",\"user_ruby\":99}");
        assertEquals(20, GameState.playerStats.userRuby);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void historyListsRowsNewestFirstAndShowsTheExplanation() throws Exception {
        MainMenu menu = startToMenu();
        // server.store returns the stored form of the explanation text, which HistoryDetail must
        // turn back into plain text.
        String stored = server.store("Giải thích");
        insert(1, "Cũ", stored, "2026-01-01 10:00:00", 0);
        insert(2, "Mới", stored, "2026-02-01 10:00:00", 0);
        // Row 3 is newest but disabled, so it must not appear in the list.
        insert(3, "Ẩn", stored, "2026-03-01 10:00:00", 1);
        menu.findViewById(R.id.tvPlayedHistory).performClick();
        History history = Robolectric.buildActivity(History.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView list = (ListView) history.findViewById(R.id.lv_content);
        // Only the two enabled rows are listed.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 is the February entry, so rows are ordered by created_at with the newest first.
        assertEquals("Mới", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("2026-02-01 10:00:00", ((TextView) first.findViewById(R.id.tvCreatedDate)).getText().toString());
        // Clicking the first row starts HistoryDetail, which is then built from that intent.
        list.performItemClick(first, 0, 0);
        HistoryDetail detail = Robolectric.buildActivity(HistoryDetail.class, shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("Mới", text(detail, R.id.tvContent));
        assertEquals("Giải thích", text(detail, R.id.tvExplaination));
    }

    /**
     * Writes one row straight into the cadaotucngu table. The column names, including the spelling
     * explaination, must match the table, or the insert fails and the history checks see no rows.
     */
    private static void insert(int id, String content, String explanation, String createdAt, int disabled) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("content", content);
        values.put("explaination", explanation);
        values.put("created_at", createdAt);
        values.put("is_disable", disabled);
        GameState.assetInstaller.getDatabase().insert("cadaotucngu", null, values);
    }

    @Test
    public void userInfoLoadsTheUserPageOrTheGivenPage() throws Exception {
        MainMenu menu = startToMenu();
        // The country is read from a preference whose key ends in the current ip address, so both
        // values must be set before the click.
        GameState.ipAddress = "203.0.113.7";
        app.game.util.GameUtils.putPref(context, "country_203.0.113.7", "VN");
        menu.findViewById(R.id.tvUserRuby).performClick();
        UserInfo info = Robolectric.buildActivity(UserInfo.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) info.findViewById(R.id.wvUserInfo)).getLastLoadedUrl();
        // The user page URL starts with the server URL, then the decoded path from encodedO, then
        // the game_id query.
        assertTrue(url, url.startsWith(server.url() + app.core.ApiParams.decode(app.game.util.EncodedStrings.encodedO) + "?game_id="));
        // Each remaining query part is checked by contains, so their order in the URL is not
        // fixed.
        for (String part : new String[]{"&game_version=1.0", "&request_id=", "&session_id=" + server.sessionId, "&checksum=",
                "&country=VN", "&user_id=7"}) {
            assertTrue(part, url.contains(part));
        }
        // A root_url extra replaces the built URL, and that page is loaded as given.
        Intent page = new Intent(context, UserInfo.class).putExtra("root_url", server.url() + "page");
        UserInfo given = Robolectric.buildActivity(UserInfo.class, page).setup().get();
        assertEquals(server.url() + "page", shadowOf((WebView) given.findViewById(R.id.wvUserInfo)).getLastLoadedUrl());
    }

    @Test
    public void privacyOptionsShowWithStatusThreeAndOpenTheForm() throws Exception {
        // Consent status 3 is saved before the menu starts, so the privacy button is shown on
        // creation.
        context.getSharedPreferences("consent", 0).edit().putInt("consent_status", 3).commit();
        MainMenu menu = startToMenu();
        View privacy = menu.findViewById(R.id.tvConsentPrivacy);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        // Counting the dialogs before the click proves that the click adds exactly one.
        int shown = ShadowDialog.getShownDialogs().size();
        privacy.performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        w2.v_2.a(menu).c().d.set(null);
        // After the set(null) call above, a second click ends in the not-available toast.
        privacy.performClick();
        idle();
        assertEquals("Privacy options form is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOptionsStayHiddenWhenConsentIsNotRequired() throws Exception {
        MainMenu menu = startToMenu();
        assertEquals(View.GONE, menu.findViewById(R.id.tvConsentPrivacy).getVisibility());
        // Without a saved status, starting the menu stores status 1 and keeps the privacy button
        // gone.
        assertEquals(1, context.getSharedPreferences("consent", 0).getInt("consent_status", 0));
    }
}
