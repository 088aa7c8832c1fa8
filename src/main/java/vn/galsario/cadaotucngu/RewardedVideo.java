/*
 * Offers the player a rewarded video in exchange for stages and ruby, then claims the reward from
 * the game server. onCreate fills the prompt from GameState and resets the controller's rewarded
 * and loaded flags. It starts an ad load only when the stored consent status is 1 or 3. The
 * countdown timer polls controller.loaded every 100 ms and enables the show button once it is
 * true. requestReward(true) posts a signed request through VideoBridge, and handleRewardResponse
 * copies the server's counters into GameState.playerStats; requestReward(false) and every
 * handleRewardResponse call end in finish().
 */
package vn.galsario.cadaotucngu;

import app.core.ApiParams;
import app.core.AppComponents;

import app.bridge.VideoBridge;
import app.bridge.VideoHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import ads.AdLoader;
import ads.consent.AdsListener;
import ads.consent.RewardedVideoController;
import ads.consent.RewardedVideoLoadCallback;

import app.listener.RewardedVideoCloseListener;
import app.listener.RewardedVideoStarter;
import app.listener.VideoSkipClickListener;

import dialogs.PlayerStats;

import adrequest.AdRequestConfig;

import ads.consent.ConsentManager;

import app.http.HttpClient;
import app.http.RequestParams;

public class RewardedVideo extends Activity implements AdsListener, VideoHolder.VideoTarget {
    public Context context;
    public LinearLayout rewardLayout;
    public RelativeLayout loadingLayout;
    public RewardedVideoController controller;
    public TextView label1Text;
    public TextView label2Text;
    public TextView countdownText;
    public TextView askingText;
    public Button exitButton;
    public Button showButton;
    /**
     * Runs for 12 s with a tick every 100 ms, and each tick checks whether the ad has loaded.
     * Until then the countdown shows the whole seconds left, truncated, so 11950 ms gives "(11)".
     * onFinish does nothing, so after 12 s this timer no longer enables the show button.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(12000, 100) {
        @Override
        public final void onFinish() {
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Once the ad is loaded, the loading overlay hides and the prompt and button go from
            // 0.5 to full opacity. cancel() stops further ticks, so this block runs at most once.
            if (RewardedVideo.this.controller.loaded) {
                RewardedVideo.this.loadingLayout.setVisibility(View.INVISIBLE);
                RewardedVideo.this.askingText.setAlpha(1.0f);
                RewardedVideo.this.showButton.setClickable(true);
                RewardedVideo.this.showButton.setAlpha(1.0f);
                cancel();
                return;
            }
            RewardedVideo.this.countdownText.setText(String.format(Locale.getDefault(), "(%d)", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))}));
        }
    };

    /**
     * The back key does nothing here; the screen closes through finish() calls such as those in
     * requestReward and handleRewardResponse.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * With go false the screen just closes. With go true the checksum is the MD5 of game id,
     * request id, secret and session id joined in that order, and the same request and session ids
     * are sent next to it. The reply goes to a VideoBridge holding a VideoHolder whose target is
     * this activity.
     */
    public final void requestReward(boolean go) {
        if (go) {
            VideoHolder callback = new VideoHolder();
            callback.target = this;
            Context ctx = this.context;
            // With no network nothing is sent: handleRewardResponse gets an empty body and false,
            // which shows the transaction error toast and closes the screen.
            if (!GameUtils.isNetworkAvailable(ctx)) {
                ((RewardedVideo) callback.target).handleRewardResponse("", false);
                return;
            }
            String session_id = GameUtils.getSessionId(ctx);
            String request_id = GameUtils.nextRequestId(ctx);
            String checksum = GameUtils.md5(ApiParams.gameId() + request_id + ApiParams.secret() + session_id);
            RequestParams params = new RequestParams();
            params.put(ApiParams.keyGameId(), ApiParams.gameId());
            params.put(ApiParams.keyRequestId(), request_id);
            params.put(ApiParams.keyChecksum(), checksum);
            params.put(ApiParams.keySessionId(), session_id);
            String url = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.encodedK);
            new HttpClient().post(url, params, new VideoBridge(callback));
            return;
        }
        finish();
    }

    /**
     * Parses the reply as JSON and checks its result field after trimming and upper-casing, so "
     * ok " also counts as OK. Only then are changed_stages, changed_ruby, remain_stages and
     * user_ruby written into the shared PlayerStats.
     */
    public final void handleRewardResponse(String data, boolean success) {
        boolean ok = false;
        if (success) {
            try {
                JSONObject json = new JSONObject(data);
                String result = GameUtils.getStringOrEmpty("result", json);
                if (result != null) {
                    if (result.trim().toUpperCase().equals("OK")) {
                        int changedStages = GameUtils.getIntOrZero("changed_stages", json);
                        int changedRuby = GameUtils.getIntOrZero("changed_ruby", json);
                        int remainStages = GameUtils.getIntOrZero("remain_stages", json);
                        int userRuby = GameUtils.getIntOrZero("user_ruby", json);
                        // If GameState.playerStats is null, the assignments below throw inside the
                        // try. That leaves ok false and shows the error toast.
                        PlayerStats playerStats = GameState.playerStats;
                        playerStats.remainStages = remainStages;
                        playerStats.userRuby = userRuby;
                        playerStats.changedStages = changedStages;
                        playerStats.changedRuby = changedRuby;
                        // This undoes the statsChanged = false set in onCreate, but only after a
                        // credited reward.
                        GameState.statsChanged = true;
                    }
                }
                // Only a failed request or an unparsable response shows the error
                ok = true;
            } catch (Exception e) {
            }
        }
        if (!ok) {
            Context context = this.context;
            int i = R.string.sTransactionError;
            Toast.makeText(context, i, Toast.LENGTH_SHORT).show();
        }
        // finish() runs on every path, so a single reward attempt always closes the screen.
        finish();
    }

    /**
     * Builds the prompt, wires the two buttons and creates the controller. It starts an ad load
     * when consent allows, then posts RewardedVideoStarter to the UI thread as its last step.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_rewarded_video);
        this.context = getApplicationContext();
        this.rewardLayout = (LinearLayout) findViewById(R.id.llRewardScr);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.rlRewardedLoading);
        this.label1Text = (TextView) findViewById(R.id.tvRewaredLabel1);
        this.label2Text = (TextView) findViewById(R.id.tvRewaredLabel2);
        this.countdownText = (TextView) findViewById(R.id.tvRewardedCountdown);
        this.askingText = (TextView) findViewById(R.id.tvRewardedAsking);
        this.exitButton = (Button) findViewById(R.id.btExit);
        this.showButton = (Button) findViewById(R.id.btShow);
        // The prompt and show button start dimmed, with the button unclickable, until the
        // countdown timer sees controller.loaded become true.
        this.askingText.setAlpha(0.5f);
        this.showButton.setClickable(false);
        this.showButton.setAlpha(0.5f);
        // #s1 takes stagesForRewardedVideo and #s2 takes rubyForRewardedVideo, in both the prompt
        // and the labels.
        String asking = getResources().getString(R.string.sRewardedAsking).replace("#s1", "" + GameState.stagesForRewardedVideo).replace("#s2", "" + GameState.rubyForRewardedVideo);
        this.askingText.setText(asking);
        String label1 = getResources().getString(R.string.sRewardedLabel1).replace("#s1", "" + GameState.stagesForRewardedVideo);
        this.label1Text.setText(label1);
        String label2 = getResources().getString(R.string.sRewardedLabel2).replace("#s2", "" + GameState.rubyForRewardedVideo);
        this.label2Text.setText(label2);
        this.exitButton.setOnClickListener(new RewardedVideoCloseListener(this));
        this.showButton.setOnClickListener(new VideoSkipClickListener(this));
        this.controller = new RewardedVideoController(this, this);
        GameState.statsChanged = false;
        RewardedVideoController rewardedVideoController = this.controller;
        // Both flags start false before any load callback can set them.
        rewardedVideoController.rewarded = false;
        rewardedVideoController.loaded = false;
        ConsentManager cm = AppComponents.consentHolder.consentManager;
        boolean ready;
        // infoUpdated is read under the store's lock. Until consent info has been updated, the
        // status is treated as 0, which blocks the ad request.
        synchronized (cm.store.lock) {
            ready = cm.store.infoUpdated;
        }
        if (!ready) {
            i = 0;
        } else {
            i = cm.store.storage.preferences.getInt("consent_status", 0);
        }
        // Ads are only requested for consent status 1 or 3
        if (i != 1 && i != 3) {
            // Without an allowed status no load is started and loaded stays false, so the
            // countdown never enables the show button.
            rewardedVideoController.rewardedAd = null;
            rewardedVideoController.loaded = false;
        } else if (rewardedVideoController.rewardedAd == null) {
            rewardedVideoController.loaded = false;
            // The ad unit id is stored with some byte pairs swapped
            byte[] resBuff = AppComponents.scrambledKey.clone();
            // The swaps run on a clone, so the shared scrambledKey keeps its stored order for the
            // next screen. For i2 = 0, 2, 4, 6, 8 the loop swaps i2 with i2+19 and 2*i2+1 with
            // i2+28, for example 0 with 19 and 1 with 28, then 2 with 21 and 5 with 30. The
            // highest index touched is 36, so the array needs at least 37 bytes.
            for (int i2 = 0; i2 < 9; i2 += 2) {
                byte temp = resBuff[i2];
                resBuff[i2] = resBuff[i2 + 19];
                resBuff[i2 + 19] = temp;
                byte temp2 = resBuff[(i2 * 2) + 1];
                resBuff[(i2 * 2) + 1] = resBuff[i2 + 28];
                resBuff[i2 + 28] = temp2;
            }
            String key = new String(resBuff);
            AdRequestConfig.Builder builder = new AdRequestConfig.Builder();
            AdRequestConfig config = new AdRequestConfig(builder);
            // RewardedVideoLoadCallback receives this controller, the same object whose loaded
            // flag the countdown polls.
            AdLoader.load(rewardedVideoController.activity, key, config, new RewardedVideoLoadCallback(rewardedVideoController));
        }
        runOnUiThread(new RewardedVideoStarter(this));
    }
}
