/*
 * Robolectric tests for what follows a finished round and for the rewarded video screen. solve
 * fills the remaining answer cells from the tiles, lets the delay pass and builds the
 * PlayingResult that the game starts. The tests then check the numbers shown, the signed request
 * sent to the server and the row saved in the local database. They also check continuing, exiting
 * and the ad shown on alternate results. RewardedVideo is covered for loading an ad, crediting the
 * reward, running without consent and handling failed or refused replies.
 */
package vn.galsario.cadaotucngu;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import ads.consent.AdHolder;

import app.core.ApiParams;
import app.core.MpegTables;
import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

import vn.galsario.cadaotucngu.elements.SuggestionCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultAndRewardTest extends AppTest {

    /** Answers the stage right and returns the result screen it opens. */
    private PlayingResult solve(MainPlaying playing) throws Exception {
        // Skips cells that already hold a letter, such as a bought one. For each empty cell it
        // clicks the first visible tile equal to answerChars[i], whose entries are compared as
        // strings with the tile text.
        for (int i = 0; i < playing.answerChars.length; i++) {
            if (playing.answerGrid.answerViews.get(i).getText().length() > 0) continue;
            for (SuggestionCell cell : playing.suggestionGrid.items) {
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(playing.answerChars[i])) {
                    cell.performClick();
                    break;
                }
            }
        }
        // The result screen starts after a delay, so two seconds of looper time pass before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Robolectric.buildActivity(PlayingResult.class, shadowOf(playing).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rightAnswerShowsTheResultStoresItAndContinues() throws Exception {
        PlayingResult result = solve(play());
        assertEquals("Có chí thì nên", text(result, R.id.tvAnswer));
        assertEquals(GameServer.STAGES[0][2], text(result, R.id.tvExplaination));
        Button next = (Button) result.findViewById(R.id.btnPlayContinue);
        // The continue button appears only after the result request is done, so the totals are
        // read after it shows.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        // A solved stage gives 2 ruby and uses one stage: 20 + 2 = 22 ruby and 3 - 1 = 2 stages.
        assertEquals("22", text(result, R.id.tvUserRuby));
        assertEquals("2", text(result, R.id.tvRemainStages));
        assertEquals("Bạn được tặng 2 Ruby", text(result, R.id.tvRubyAddition));

        Map<String, String> sent = server.lastParams.get("result");
        String encoded = sent.get("encoded_result");
        assertEquals(20, encoded.length());
        String deviceId = GameUtils.getDeviceId(context);
        // secure_code is the MD5 of the game id, the device id, the secret and the 20-digit
        // encoded result joined in that order. The server can check the result only with this
        // exact order.
        assertEquals(GameUtils.md5(ApiParams.gameId() + deviceId + ApiParams.secret() + encoded), sent.get("secure_code"));
        assertEquals(deviceId, sent.get(ApiParams.decode(EncodedStrings.encodedDeviceIdParam)));

        // The solved stage is saved as row 101 and marked as not disabled, so it appears in
        // history.
        Cursor row = GameState.assetInstaller.getDatabase().rawQuery("SELECT content, explaination, is_disable FROM cadaotucngu WHERE id=?", new String[]{"101"});
        assertTrue(row.moveToNext());
        assertEquals("Có chí thì nên", row.getString(0));
        // The explanation is stored in encoded form, and decodeText turns it back into the stage
        // text.
        assertEquals(GameServer.STAGES[0][2], MpegTables.decodeText(row.getString(1)));
        assertEquals(0, row.getInt(2));

        result.onBackPressed();
        // Back is ignored on the result screen, so only its two buttons leave it.
        assertFalse(result.isFinishing());
        next.performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(MainPlaying.class.getName(), again.getComponent().getClassName());
        MainPlaying second = open(again);
        // Continuing opens the next stage, whose answer differs from the first.
        assertEquals("UONGNUOCNHONGUON", String.join("", second.answerChars));
    }

    @Test
    public void aPurchaseIsNotRestoredIntoTheNextStage() throws Exception {
        MainPlaying playing = play();
        playing.findViewById(R.id.imvHelp).performClick();
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitFor(() -> playing.answerGrid.answerViews.get(0).getText().length() > 0);
        // solve skips the bought first cell and fills the rest.
        solve(playing);
        // Waiting for stageIndex 1 makes sure the server has moved on before the next stage is
        // opened.
        waitFor(() -> server.stageIndex == 1);
        MainPlaying next = open(new Intent(context, MainPlaying.class));
        assertEquals("U", next.answerChars[0]);
        // The next stage's first cell is empty, so the letter bought in stage 0 is not carried
        // over.
        assertEquals("", next.answerGrid.answerViews.get(0).getText().toString());
    }

    @Test
    public void exitGoesToTheMenuAndAFailedRequestStillOffersContinue() throws Exception {
        MainPlaying playing = play();
        // With the server stopped, the result request fails, yet the continue button must still
        // appear.
        server.stop();
        PlayingResult result = solve(playing);
        Button next = (Button) result.findViewById(R.id.btnPlayContinue);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, next.getVisibility());
        result.findViewById(R.id.btnExit).performClick();
        assertEquals(MainMenu.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyOtherResultShowsTheLoadedRewardedAd() throws Exception {
        MainPlaying playing = play();
        idle();
        assertNotNull(AdHolder.rewardedAd);
        // Starting the count at 1 makes this result the one that shows the ad. The count then
        // moves to 2.
        GameState.resultCount = 1;
        PlayingResult result = solve(playing);
        assertTrue(result.adShown);
        // Showing the ad uses it up, and no new load is running afterwards.
        assertNull(AdHolder.rewardedAd);
        assertFalse(AdHolder.loading);
        assertEquals(2, GameState.resultCount);
    }

    @Test
    public void rewardedVideoShowsTheAdAndCreditsTheReward() throws Exception {
        MainPlaying playing = play();
        playing.findViewById(R.id.imvReward).performClick();
        RewardedVideo video = Robolectric.buildActivity(RewardedVideo.class, shadowOf(playing).getNextStartedActivity()).setup().get();
        // The reward offered is 2 stages and 3 ruby.
        assertEquals("Xem hết video để nhận 2 lượt chơi và 3 Ruby?", text(video, R.id.tvRewardedAsking));
        assertEquals("2 lượt chơi", text(video, R.id.tvRewaredLabel1));
        Button show = (Button) video.findViewById(R.id.btShow);
        // 300 ms of looper time lets the ad load. The show button then becomes fully opaque and
        // the loading view is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(video.controller.loaded);
        assertEquals(1.0f, show.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, video.findViewById(R.id.rlRewardedLoading).getVisibility());

        show.performClick();
        // Showing the ad credits the reward through a request, and the screen finishes afterwards.
        waitFor(video::isFinishing);
        assertTrue(server.requests.contains("reward"));
        // 20 + 3 = 23 ruby and 3 + 2 = 5 stages.
        assertEquals(23, GameState.playerStats.userRuby);
        assertEquals(5, GameState.playerStats.remainStages);

        playing.onResume();
        // The game screen announces the gain on its next resume.
        assertEquals("Bạn vừa có thêm 2 Lượt chơi và 3 Ruby.", ShadowToast.getTextOfLatestToast());
        assertEquals("23", text(playing, R.id.tvUserRuby));
        int toasts = ShadowToast.shownToastCount();
        playing.onResume();
        // A second resume shows no toast, so the gain is announced once.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutConsentNoAdLoadsAndExitCloses() throws Exception {
        // Consent status 2 is saved before the menu starts, so no ad is loaded.
        context.getSharedPreferences("consent", 0).edit().putInt("consent_status", 2).commit();
        startToMenu();
        RewardedVideo video = Robolectric.buildActivity(RewardedVideo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(video.controller.rewardedAd);
        // Without an ad, the show button stays half transparent at alpha 0.5.
        assertEquals(0.5f, video.findViewById(R.id.btShow).getAlpha(), 0f);
        video.findViewById(R.id.btExit).performClick();
        assertTrue(video.isFinishing());
        // Exiting sends no reward request.
        assertFalse(server.requests.contains("reward"));
    }

    @Test
    public void rewardReplyHandling() throws Exception {
        startToMenu();
        RewardedVideo video = Robolectric.buildActivity(RewardedVideo.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        // A FAIL reply leaves ruby at 20 and shows no toast, but still closes the screen.
        video.handleRewardResponse("{\"result\":\"FAIL\",\"user_ruby\":\"99\"}", true);
        assertEquals(20, GameState.playerStats.userRuby);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(video.isFinishing());

        RewardedVideo failed = Robolectric.buildActivity(RewardedVideo.class).setup().get();
        server.stop();
        // With the server stopped, the reward request fails. The screen then shows the transaction
        // error and closes without flagging changed stats.
        failed.requestReward(true);
        waitFor(failed::isFinishing);
        assertEquals(context.getString(R.string.sTransactionError), ShadowToast.getTextOfLatestToast());
        assertFalse(GameState.statsChanged);
    }
}
