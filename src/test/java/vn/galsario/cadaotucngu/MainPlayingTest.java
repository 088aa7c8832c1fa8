/*
 * Robolectric tests for the game screen, MainPlaying. Each test opens stage 0 through play() and
 * works the two grids as a player would: tapping a suggestion tile fills the next answer cell, and
 * tapping a filled cell gives the letter back. The helpers read the grids as strings, with one
 * character per cell and one per visible tile, so that assertions compare whole boards. Other
 * tests cover letter buying and ruby top-up, stage errors, stage file parsing, sound, sharing and
 * leaving the screen. Several tests depend on looper time, because the result screen and the
 * wrong-answer effect run on delays.
 */
package vn.galsario.cadaotucngu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.game.util.GameState;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

import vn.galsario.cadaotucngu.elements.SuggestionCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainPlayingTest extends AppTest {
    /**
     * The answer of the stage that play() opens. Its 11 letters give 11 answer cells.
     */
    private static final String ANSWER = "COCHITHINEN";

    /**
     * Concatenates the letters of the visible tiles in grid order. Hidden tiles are skipped, so a
     * used tile shortens the string.
     */
    private static String tiles(MainPlaying playing) {
        StringBuilder letters = new StringBuilder();
        for (SuggestionCell cell : playing.suggestionGrid.items) {
            if (cell.getVisibility() == View.VISIBLE) letters.append(cell.getText());
        }
        return letters.toString();
    }

    /**
     * Writes one character per answer cell, with an underscore for an empty cell. The result is
     * always as long as the answer.
     */
    private static String cells(MainPlaying playing) {
        StringBuilder letters = new StringBuilder();
        for (TextView cell : playing.answerGrid.answerViews) letters.append(cell.getText().length() == 0 ? "_" : cell.getText());
        return letters.toString();
    }

    /**
     * Clicks the first visible tile that shows the letter. It throws when none is left, so a
     * missing tile fails the test with the letter named.
     */
    private static void tap(MainPlaying playing, char letter) {
        for (SuggestionCell cell : playing.suggestionGrid.items) {
            if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(String.valueOf(letter))) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + letter);
    }

    /**
     * Sorts the letters so that two tile sets can be compared while ignoring the shuffle order.
     */
    private static String sorted(String text) {
        char[] chars = text.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    @Test
    public void stageShowsCellsAndShuffledTilesAndARightAnswerGoesToTheResult() throws Exception {
        MainPlaying playing = play();
        assertEquals("___________", cells(playing));
        assertEquals(3, playing.answerGrid.getChildCount());
        String shown = tiles(playing);
        // The visible tiles hold the 11 answer letters plus the 8 extra letters XAMBUGRD, which
        // makes 19 in total.
        assertEquals(sorted(ANSWER + "XAMBUGRD"), sorted(shown));
        // With 19 letters shown, the twentieth slot at index 19 is hidden.
        assertEquals(View.GONE, playing.suggestionGrid.items.get(19).getVisibility());

        tap(playing, 'C');
        assertEquals("C__________", cells(playing));
        assertEquals(shown.length() - 1, tiles(playing).length());
        // Clicking the filled cell empties it and makes its tile visible again, giving back the
        // same multiset of letters.
        playing.answerGrid.answerViews.get(0).performClick();
        assertEquals("___________", cells(playing));
        assertEquals(sorted(shown), sorted(tiles(playing)));

        for (char letter : ANSWER.toCharArray()) tap(playing, letter);
        // The result screen starts after a delay, so two seconds of looper time pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent result = shadowOf(playing).getNextStartedActivity();
        assertEquals(PlayingResult.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("playing_result", false));
        String encoded = result.getStringExtra("encoded_result");
        // The encoded result is 20 digits: 9 digits, then a digit from 5 to 9, then 10 more
        // digits.
        assertTrue(encoded, encoded.matches("\\d{9}[5-9]\\d{10}"));
        assertTrue(playing.isFinishing());
    }

    @Test
    public void emptyCellsAreNotFilledAndABindShowsHiddenTilesAgain() throws Exception {
        MainPlaying playing = play();
        // Emptying every cell directly, without taps, must make isAllFilled false.
        for (TextView cell : playing.answerGrid.answerViews) cell.setText(new String());
        assertFalse(playing.answerGrid.isAllFilled());

        String shown = tiles(playing);
        tap(playing, 'C');
        // Rebinding with the same characters makes the tile hidden by the tap visible again, and
        // the order is unchanged.
        playing.suggestionGrid.bindItems(playing.suggestionChars, playing.level.options);
        assertEquals(shown, tiles(playing));
    }

    @Test
    public void aWrongAnswerTurnsRedThenBack() throws Exception {
        MainPlaying playing = play();
        // Frames follow the clock, so the shake is seen half way.
        ShadowChoreographer.setPaused(true);
        // The reversed answer fills every cell with a wrong word.
        for (char letter : new StringBuilder(ANSWER).reverse().toString().toCharArray()) tap(playing, letter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // 20 ms after the last tap, the first cell is red.
        assertEquals(Color.RED, playing.answerGrid.answerViews.get(0).getCurrentTextColor());
        // About one more second, in 50 steps of 20 ms, brings the cell back to its normal text
        // color.
        for (int i = 0; i < 50; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(Color.parseColor("#00118f"), playing.answerGrid.answerViews.get(0).getCurrentTextColor());
        assertNull(shadowOf(playing).getNextStartedActivity());
    }

    @Test
    public void reopeningTheStageKeepsTheTileOrder() throws Exception {
        MainPlaying first = play();
        String order = tiles(first);
        MainPlaying again = open(new Intent(context, MainPlaying.class));
        assertEquals(order, tiles(again));
        // Both opens download the stage file, so the same tile order is produced again after a
        // fresh download.
        assertEquals(2, server.requests.stream().filter("stagefile"::equals).count());
    }

    @Test
    public void boughtLetterIsFilledInBlueAndRestoredOnReopen() throws Exception {
        MainPlaying playing = play();
        playing.findViewById(R.id.imvHelp).performClick();
        // One letter costs 5 ruby, as the dialog asks before buying.
        assertEquals("Bạn có muốn dùng 5 Ruby để mở 1 chữ cái của đáp án không?", shadowOf(latestDialog()).getMessage().toString());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitFor(() -> cells(playing).startsWith("C"));
        idle();
        assertEquals("C__________", cells(playing));
        assertEquals(Color.BLUE, playing.answerGrid.answerViews.get(0).getCurrentTextColor());
        // Paying 5 of the starting 20 ruby leaves 15. The bought letter's tile is hidden, leaving
        // 19 - 1 = 18 tiles.
        assertEquals("15", ((TextView) playing.findViewById(R.id.tvUserRuby)).getText().toString());
        assertEquals(18, tiles(playing).length());

        MainPlaying again = open(new Intent(context, MainPlaying.class));
        assertEquals("C__________", cells(again));
        assertEquals(Color.BLUE, again.answerGrid.answerViews.get(0).getCurrentTextColor());
        assertEquals(18, tiles(again).length());
        // After the reopen, the first entry of answerIndexes is 1.
        assertEquals(Integer.valueOf(1), again.answerIndexes.get(0));
    }

    @Test
    public void tooLittleRubyOffersTheTopUpPage() throws Exception {
        MainPlaying playing = play();
        // With only 2 ruby, below the 5 a letter costs, the purchase is refused.
        server.ruby = 2;
        playing.findViewById(R.id.imvHelp).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog's positive button switches to the top-up label once the refusal arrives.
        waitFor(() -> latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("Nạp Ruby"));
        assertEquals(context.getString(R.string.sNotEnoughRuby), shadowOf(latestDialog()).getMessage().toString());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent topUp = shadowOf(playing).getNextStartedActivity();
        assertEquals(UserInfo.class.getName(), topUp.getComponent().getClassName());
        // The top-up page is the server URL followed by the decoded topUpPath, passed as root_url
        // to UserInfo.
        assertEquals(server.url() + app.core.ApiParams.decode(app.game.util.EncodedStrings.topUpPath), topUp.getStringExtra("root_url"));

        // A FAIL reply to a purchase shows its error_content as a toast.
        playing.handleBuyResponse("{\"result\":\"FAIL\",\"error_code\":\"7\",\"error_content\":\"Lỗi máy chủ\"}", true);
        assertEquals("Lỗi máy chủ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noStagesLeftOffersMoreAndReturnsToTheMenu() throws Exception {
        MainMenu menu = startToMenu();
        // With zero stages left, opening the game asks the player to get more stages.
        server.stages = 0;
        menu.findViewById(R.id.tvPlayNow).performClick();
        MainPlaying playing = Robolectric.buildActivity(MainPlaying.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("Thêm lượt", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Cancelling that dialog, rather than pressing a button, sends the player back to the menu
        // and closes the game screen.
        latestDialog().cancel();
        idle();
        assertEquals(MainMenu.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(playing.isFinishing());
    }

    @Test
    public void anotherStageErrorShowsItsMessageAndReturnsToTheMenu() throws Exception {
        MainPlaying playing = play();
        // A stage error other than running out of stages shows error_content and also returns to
        // the menu.
        playing.handleStageResponse("{\"result\":\"FAIL\",\"error_code\":\"500\",\"error_content\":\"Bảo trì\"}", true);
        assertEquals("Bảo trì", ShadowToast.getTextOfLatestToast());
        assertEquals(MainMenu.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void truncatedStageFileShowsNoStage() throws Exception {
        GameState.playerStats = new dialogs.PlayerStats();
        // The server is stopped so that no download reply can overwrite the rawData set below.
        server.stop();
        MainPlaying playing = Robolectric.buildActivity(MainPlaying.class).setup().get();
        byte[] file = GameServer.stageFile(0);
        // Cuts the last 10 bytes off a valid stage file.
        playing.dataTask.rawData = Arrays.copyOf(file, file.length - 10);
        // Posting message 99 to messageHandler makes the activity process rawData. The cut file
        // leaves stageData null and hides both the game view and the loading view.
        playing.messageHandler.sendEmptyMessage(99);
        idle();
        assertNull(GameState.stageData);
        assertEquals(View.GONE, playing.findViewById(R.id.llGaming).getVisibility());
        assertEquals(View.GONE, playing.findViewById(R.id.itemLoading).getVisibility());
    }

    @Test
    public void splitByHashDropsTheFirstCharacterAndEmptyPieces() {
        // The first character is always dropped. The rest is split on #, and empty pieces are
        // discarded, so #3##7 gives 3 and 7.
        assertEquals(Arrays.asList("3", "7"), MainPlaying.splitByHash("#3##7"));
        // Here the first character is 3, so only 7 is left.
        assertEquals(Arrays.asList("7"), MainPlaying.splitByHash("3#7"));
        // A lone # leaves nothing after the drop, which gives an empty list.
        assertEquals(new ArrayList<String>(), MainPlaying.splitByHash("#"));
    }

    @Test
    public void soundButtonSwitchesAndSavesTheChoice() throws Exception {
        MainPlaying playing = play();
        // One click turns music off, saves isEnabledSound as false, and shows the sound-off image.
        // A second click restores sound-on.
        playing.findViewById(R.id.imvSound).performClick();
        assertFalse(GameState.musicOn);
        assertFalse(context.getSharedPreferences("cdtn_game_data", 0).getBoolean("isEnabledSound", true));
        assertEquals(R.drawable.bt_soundoff, shadowOf(((android.widget.ImageView) playing.findViewById(R.id.imvSound)).getDrawable()).getCreatedFromResId());
        playing.findViewById(R.id.imvSound).performClick();
        assertTrue(GameState.musicOn);
        assertEquals(R.drawable.bt_soundon, shadowOf(((android.widget.ImageView) playing.findViewById(R.id.imvSound)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOffersTheScreenshotThroughTheFileProvider() throws Exception {
        MainPlaying playing = play();
        playing.findViewById(R.id.imvShare).performClick();
        // The screenshot is written as exactly one non-empty file under the cache sharing folder.
        File[] shots = new File(playing.getCacheDir(), "sharing").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
        Intent chooser = shadowOf(playing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which is read from EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI from the app's file provider, not as a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("vn.galsario.cadaotucngu.fileprovider", uri.getAuthority());
        assertEquals("image/jpeg", send.getType());
    }

    @Test
    public void countersOpenTheUserPage() throws Exception {
        MainPlaying playing = play();
        for (int id : new int[]{R.id.tvUserRuby, R.id.tvRemainStages, R.id.imvUserRuby, R.id.imvRemainStages}) {
            // Each counter starts UserInfo. The started intent is taken on each pass, so every
            // view is checked on its own.
            playing.findViewById(id).performClick();
            assertEquals(UserInfo.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeQuittingToTheMenu() throws Exception {
        MainPlaying playing = play();
        playing.findViewById(R.id.imvBack).performClick();
        assertEquals(context.getString(R.string.sQuitContent), shadowOf(latestDialog()).getMessage().toString());
        // The back button only asks first, and nothing starts before an answer.
        assertNull(shadowOf(playing).getNextStartedActivity());
        // The negative button is the one that quits to the menu.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(MainMenu.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
    }
}
