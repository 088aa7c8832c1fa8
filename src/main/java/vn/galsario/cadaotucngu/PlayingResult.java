/*
 * Runs after a stage ends. It saves the stage into the local history table and reports the encoded
 * result to the server. onCreate does the work in order: it may show a full-screen ad, reads the
 * stage from GameState, inserts the row, then posts a signed request whose reply returns through a
 * ResultHolder to handleResponse. That reply updates GameState.playerStats and the counters, and
 * only then is Continue revealed; until then Exit is the only way out.
 */
package vn.galsario.cadaotucngu;

import app.core.ApiParams;
import app.core.StringTables;
import app.core.MpegTables;

import app.bridge.ResultBridge;
import app.bridge.ResultHolder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;

import dialogs.DialogHelper;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONObject;

import app.http.HttpClient;
import app.http.RequestParams;

import fullscreen.FullScreenAd;

import ads.consent.AdHolder;

/**
 * Shows the answer and explanation after playing a stage.
 */
public class PlayingResult extends Activity implements View.OnClickListener,
        ResultHolder.ResultTarget {
    public TextView  tvAnswer;
    public TextView  tvExplaination;
    public TextView  tvRubyAdditionReceived;
    public TextView  tvUserRuby;
    public TextView  tvRemainStages;
    public Button    btnPlayContinue;
    public Button    btnExit;
    public Context   appContext;
    public boolean   isFromPlaying;
    /**
     * A stage id of 0 or less skips the history insert.
     */
    public int       stageId       = 0;
    /**
     * Set when this result is due for an ad, even when no ad object is held.
     */
    public boolean   adShown  = false;
    public boolean   waitingToPlay        = false;
    /**
     * Lets onResume skip the call that directly follows onCreate.
     */
    public boolean   isFirstResume        = true;
    public String    encoded_result       = "";
    public String    explaination         = "";
    public String    answerContent        = "";

    // ── ResultTarget callback ─────────────────────────────────────────────────
    public final void handleResponse(String responseText, boolean success) {
        // Even when the request failed, the continue button is revealed at the end, so the player
        // can go on either way.
        if (success) {
            try {
                JSONObject json = new JSONObject(responseText);
                String result = json.getString("result");
                // OK updates both totals in GameState.playerStats and on screen. FAIL passes the
                // JSON to GameUtils.showError. Any other result changes nothing.
                if (result != null && result.trim().toUpperCase().equals("OK")) {
                    int remain_stages = GameUtils.getIntOrZero("remain_stages", json);
                    GameState.playerStats.remainStages = remain_stages;
                    int user_ruby = GameUtils.getIntOrZero("user_ruby", json);
                    GameState.playerStats.userRuby = user_ruby;
                    tvUserRuby.setText("" + user_ruby);
                    tvRemainStages.setText("" + remain_stages);
                    int changed_ruby = GameUtils.getIntOrZero("changed_ruby", json);
                    // The gift line shows only for a positive changed_ruby; otherwise the text is
                    // cleared.
                    if (changed_ruby > 0) {
                        tvRubyAdditionReceived.setText("Bạn được tặng " + changed_ruby + " Ruby");
                    } else {
                        tvRubyAdditionReceived.setText("");
                    }
                } else if (result != null && result.trim().toUpperCase().equals("FAIL")) {
                    GameUtils.showError(this, json);
                }
            } catch (Exception e) {
                // Parse errors, including a missing result key, show the transaction error toast.
                Toast.makeText(this, R.string.sTransactionError, Toast.LENGTH_SHORT).show();
            }
        }
        btnPlayContinue.setVisibility(View.VISIBLE);
    }

    /**
     * Back is ignored, so this screen is left only through its two buttons.
     */
    @Override
    public final void onBackPressed() {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlayContinue:
                if (GameState.musicOn) {
                    GameState.overPlayer.start();
                }
                // Both buttons are disabled before leaving, so a second tap does nothing while
                // MainPlaying starts.
                btnPlayContinue.setClickable(false);
                btnExit.setClickable(false);
                startActivity(new Intent(this, MainPlaying.class));
                finish();
                break;
            case R.id.btnExit:
                if (GameState.musicOn) {
                    GameState.overPlayer.start();
                }
                // Exit starts a fresh MainMenu, because the menu finished itself when play began.
                startActivity(new Intent(this, MainMenu.class));
                finish();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_playing_result);

        appContext      = getApplicationContext();
        // An ad shows on every other result, when resultCount is odd before the increment. A count
        // of 1 shows one and becomes 2; a count of 2 skips. loading is cleared first so the same
        // ad is not shown twice.
        if (GameState.resultCount % 2 == 1 && AdHolder.loading) {
            adShown = true;
            FullScreenAd rewardedAd = AdHolder.rewardedAd;
            if (rewardedAd != null) {
                AdHolder.loading = false;
                rewardedAd.e(this);
            }
        }
        // The count grows on every result screen, whether or not an ad was shown.
        GameState.resultCount++;

        Intent intent       = getIntent();
        encoded_result = intent.getStringExtra("encoded_result");
        isFromPlaying     = intent.getBooleanExtra("playing_result", false);

        // Answer, explanation and id come from GameState.stageData, not from the intent.
        answerContent         = GameState.stageData.answer;
        explaination         = GameState.stageData.explanation;
        stageId              = GameState.stageData.stageId;
        btnPlayContinue      = (Button) findViewById(R.id.btnPlayContinue);
        btnExit              = (Button) findViewById(R.id.btnExit);
        tvAnswer             = (TextView) findViewById(R.id.tvAnswer);
        tvExplaination       = (TextView) findViewById(R.id.tvExplaination);
        tvRubyAdditionReceived = (TextView) findViewById(R.id.tvRubyAddition);
        tvUserRuby           = (TextView) findViewById(R.id.tvUserRuby);
        tvRemainStages       = (TextView) findViewById(R.id.tvRemainStages);

        // Continue stays invisible until handleResponse runs.
        btnPlayContinue.setVisibility(View.INVISIBLE);
        btnPlayContinue.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        tvAnswer.setText(answerContent);
        tvExplaination.setText(explaination);
        if (isFromPlaying) {
            if (!adShown && GameState.musicOn) waitingToPlay = true;
            Animation animTextShow = AnimationUtils.loadAnimation(appContext, R.anim.anim_txt_result);
        } else {
            if (!adShown && GameState.musicOn) waitingToPlay = true;
            Animation animTextShow = AnimationUtils.loadAnimation(appContext, R.anim.anim_txt_result);
        }

        // The timestamp is built from local time as year-month-day hour:min:sec. Calendar months
        // start at 0, hence the +1, and every field but the year goes through
        // StringTables.padTwoDigits.
        if (stageId > 0) {
            Calendar date = Calendar.getInstance();
            int year       = date.get(Calendar.YEAR);
            int month      = date.get(Calendar.MONTH) + 1;
            int day        = date.get(Calendar.DAY_OF_MONTH);
            int hour       = date.get(Calendar.HOUR_OF_DAY);
            int min        = date.get(Calendar.MINUTE);
            int sec        = date.get(Calendar.SECOND);
            String sYear   = "" + year;
            String sMonth  = StringTables.padTwoDigits(month);
            String sDay    = StringTables.padTwoDigits(day);
            String sHour   = StringTables.padTwoDigits(hour);
            String sMin    = StringTables.padTwoDigits(min);
            String sSec    = StringTables.padTwoDigits(sec);
            String createdAt = sYear + "-" + sMonth + "-" + sDay + " " + sHour + ":" + sMin + ":" + sSec;
            ContentValues values = new ContentValues();
            values.put("id", stageId);
            values.put("content", answerContent);
            String str_explaination_encrypt = "";
            // explaination may be null.
            if (explaination != null) {
                try {
                    // nextInt gives 0 to 99999898, so the prefix runs from 100 to 99999998 and has
                    // 3 to 8 digits. It is never negative, so abs leaves it unchanged.
                    int len_prefix = 100 + (new Random()).nextInt(99999899);
                    len_prefix = Math.abs(len_prefix);
                    String len_ex_prefix = "" + len_prefix;
                    int count_len = len_ex_prefix.length();
                    String ex1_encrypt = len_ex_prefix + explaination;
                    byte[] ex1_data = ex1_encrypt.getBytes();
                    // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                    // getBytes uses the platform default charset.
                    String ex1_base64 = new String(Base64.encode(ex1_data, 0));
                    ex1_base64 = MpegTables.reverse(ex1_base64);
                    // The stored layout is the prefix's digit count (one digit), the prefix, a
                    // literal "1", randomizeDigits output for the Base64 length, then the reversed
                    // Base64. For example, prefix 12345 starts the value with "5123451".
                    String ex1_encrypt_plus = "" + count_len + len_ex_prefix + "1" + MpegTables.randomizeDigits(ex1_base64.length()) + ex1_base64;
                    str_explaination_encrypt = ex1_encrypt_plus;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null explanation, or any error above, stores an empty string.
            values.put("explaination", str_explaination_encrypt);
            values.put("created_at", createdAt);
            values.put("is_disable", 0);
            SQLiteDatabase db = GameState.assetInstaller.getDatabase();
            // The row id that insert returns is not checked.
            db.insert("cadaotucngu", null, values);
        }

        // With no network, a dialog is shown and no request is made, so Continue never appears.
        if (!GameUtils.isNetworkAvailable(appContext)) {
            DialogHelper.showNetworkError(this);
        } else {
            String cookie     = GameUtils.getSessionId(appContext);
            String appVer    = GameUtils.getAppVersion(appContext);
            ResultHolder resultHolder = new ResultHolder();
            if (GameUtils.isNetworkAvailable(appContext)) {
                String deviceId = GameUtils.getDeviceId(appContext);
                // Both digests share the gameId + deviceId + secret prefix. The signature ends
                // with the session id, and secure_code ends with encoded_result.
                String signature = GameUtils.md5(ApiParams.gameId() + deviceId + ApiParams.secret() + cookie);
                String secureCode = GameUtils.md5(ApiParams.gameId() + deviceId + ApiParams.secret() + encoded_result);
                RequestParams params = new RequestParams();
                params.put(ApiParams.keyGameId(), ApiParams.gameId());
                params.put(ApiParams.deviceParam(), deviceId);
                params.put(ApiParams.keyChecksum(), signature);
                params.put(ApiParams.keyGameVersion(), appVer);
                params.put(ApiParams.keySessionId(), cookie);
                params.put("encoded_result", encoded_result);
                params.put("secure_code", secureCode);
                String url = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.resultPath);
                new HttpClient().post(url, params, new ResultBridge(resultHolder));
            }
            // The target is attached after post(...) returns, so a reply is handled only if it
            // arrives after this line.
            resultHolder.target = this;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped on the first resume after onCreate. On later resumes, such as the return from
        // the ad, waitingToPlay is set when an ad was shown and music is on.
        if (!isFirstResume) {
            if (adShown && GameState.musicOn && !waitingToPlay) {
                waitingToPlay = true;
            }
        }
        isFirstResume = false;
    }
}
