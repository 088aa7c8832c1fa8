/*
 * Runs the main menu. onCreate binds the views, sends every tap to onClick, and starts a consent
 * information update. onResume redraws the ruby and stage counts from GameState.playerStats and
 * decides whether the gift box is offered. A gift tap posts a signed request, and its reply comes
 * back through a MenuHolder into handleDailyGiftResponse, which stores the new totals and opens
 * DailyGiftResult. After a game, onResume either shows the stat changes or sends one score report,
 * whose reply arrives in onResult. The isGetGift and btnBackPressed flags carry state between
 * these callbacks, and GameState is shared with the other screens.
 */
package vn.galsario.cadaotucngu;

import app.core.AppComponents;
import app.core.ApiParams;
import app.core.LifecycleHelper;
import app.core.ScreenTracker;

import app.bridge.MenuBridge;
import app.bridge.MenuHolder;
import app.bridge.ScoreReporter;

import ads.consent.ConsentDismissHandler;
import ads.consent.ConsentFormRequester;
import ads.consent.ConsentHolder;
import ads.consent.ConsentManager;
import ads.consent.ConsentResultForwarder;
import ads.consent.ConsentToastListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.l_2;

import app.game.util.GameUtils;
import app.game.util.GameState;
import app.game.util.EncodedStrings;
import app.http.HttpClient;
import app.http.RequestParams;

import dialogs.DialogHelper;

import response.ResponseHandler;

import org.json.JSONObject;

import ipc.binder.uc;
import ipc.binder.v31;
import ipc.binder.w7;

import w2.h1_2;
import w2.k0_2;
import w2.n1_2;
import w2.n_2;
import w2.o1_2;
import w2.o_2;
import w2.p;
import w2.v_2;

import t2.f_2;

/**
 * Main menu screen.
 */
public class MainMenu extends Activity implements View.OnClickListener,
        MenuHolder.MenuTarget, ScoreReporter.ReportListener {
    /**
     * Application context set in onCreate and used for network checks, preferences, toasts and
     * animation loading.
     */
    public Context   appContext;
    public TextView  tvPlayNow;
    public TextView  tvPlayedHistory;
    public TextView  tvConsentPrivacy;
    public TextView  tvUserRuby;
    public TextView  tvRemainStages;
    public ImageView imvGiftBox;
    public ImageView imvUserRuby;
    public ImageView imvRemainStages;
    public TextView  tvSpaceLeft;
    public TextView  tvSpaceRight;
    /**
     * True for 2000 ms after a first Back press; a second press inside that window exits the
     * process.
     */
    public boolean   btnBackPressed = false;
    /**
     * Recomputed on every onResume; it gates both the gift tap and the handling of the gift reply.
     */
    public boolean   isGetGift      = false;

    // ── ScoreReporter.ReportListener callback ────────────────────────────────
    @Override
    public final void onResult(String message, boolean ok) {
        // Failed reports are dropped. On success the message goes to ResponseHandler, then both
        // counters are redrawn from GameState.playerStats, with the stats object and each view
        // null-checked.
        if (!ok) return;
        ResponseHandler.handle(appContext, message, false);
        if (GameState.playerStats != null) {
            if (tvUserRuby != null) {
                tvUserRuby.setText("" + GameState.playerStats.userRuby);
            }
            if (tvRemainStages != null) {
                tvRemainStages.setText("" + GameState.playerStats.remainStages);
            }
        }
    }

    // ── Gift result (MenuHolder.MenuTarget) ──────────────────────────────────
    public final void handleDailyGiftResponse(String decodedJson) {
        // Replies are ignored unless isGetGift is still true. onResume clears it first and sets it
        // only when a session exists and a gift is pending.
        if (isGetGift) {
            try {
                JSONObject json = new JSONObject(decodedJson);
                String result = json.getString("result");
                // The result is compared trimmed and in upper case, so " ok " counts. A missing
                // result key or bad JSON throws into the empty catch, and nothing changes.
                if (result != null && result.trim().toUpperCase().equals("OK")) {
                    int user_ruby       = GameUtils.getIntOrZero("user_ruby", json);
                    int remain_stages   = GameUtils.getIntOrZero("remain_stages", json);
                    int has_daily_gift  = GameUtils.getIntOrZero("has_daily_gift", json);
                    int changed_stages  = GameUtils.getIntOrZero("changed_stages", json);
                    int changed_ruby    = GameUtils.getIntOrZero("changed_ruby", json);

                    // The totals go into the shared GameState.playerStats, which onResume and
                    // onResult read to redraw the counters. The changed amounts are passed on only
                    // as extras.
                    GameState.playerStats.userRuby   = user_ruby;
                    GameState.playerStats.remainStages = remain_stages;
                    GameState.playerStats.hasDailyGift = has_daily_gift;

                    // Opening DailyGiftResult pauses this screen, so the next onResume recomputes
                    // isGetGift from the new hasDailyGift and hides the box when it is 0.
                    Intent intent = new Intent(this, DailyGiftResult.class);
                    intent.putExtra("changed_stages", changed_stages);
                    intent.putExtra("changed_ruby", changed_ruby);
                    startActivity(intent);
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public final void onBackPressed() {
        // Second press: close the database under the assetInstaller lock, then finish. System.exit
        // ends the process, not just this activity.
        if (btnBackPressed) {
            // The default onBackPressed already starts finishing the activity before the database
            // is closed.
            super.onBackPressed();
            // Close the database before exiting.
            if (GameState.assetInstaller != null) {
                // Locking on assetInstaller keeps the close from interleaving with other code that
                // synchronizes on the same object.
                synchronized (GameState.assetInstaller) {
                    try {
                        if (GameState.assetInstaller.database != null) {
                            GameState.assetInstaller.database.close();
                        }
                        // Both closes share one try, so if the database close throws,
                        // assetInstaller.close() is skipped and the exception is swallowed.
                        GameState.assetInstaller.close();
                    } catch (Exception e) {}
                }
            }
            finish();
            System.exit(0);
        } else {
            // A first press only sets the flag and shows a toast. The Handler clears the flag
            // after 2000 ms, so two presses more than two seconds apart each count as a first
            // press.
            btnBackPressed = true;
            Toast.makeText(this, "Nhấn 'Back' lần nữa để thoát!", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    btnBackPressed = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // Every bound view routes here and is told apart by its id.
        switch (v.getId()) {
            case R.id.imvGiftBox:
                // The tap does nothing unless onResume found a gift and the network is up. The
                // inner check tests the network again; if it fails there, a holder is still
                // targeted but no request is sent.
                if (isGetGift && GameUtils.isNetworkAvailable(appContext)) {
                    MenuHolder giftHolder = new MenuHolder();
                    Context context = appContext;
                    // Session and version are taken from GameState, not read fresh through
                    // GameUtils as onResume does.
                    String session = GameState.sessionId;
                    String version = GameState.appVersion;
                    if (GameUtils.isNetworkAvailable(context)) {
                        String deviceId = GameUtils.getDeviceId(context);
                        // The hash input order is gameId, deviceId, secret, session. Any change in
                        // order or in the session tag gives a different signature.
                        String signature = GameUtils.md5(ApiParams.gameId() + deviceId + ApiParams.secret() + session);
                        // Five parameters are sent: game id, device id, the md5 signature, app
                        // version and session id. Their key names come from ApiParams.
                        RequestParams params = new RequestParams();
                        params.put(ApiParams.keyGameId(), ApiParams.gameId());
                        params.put(ApiParams.deviceParam(), deviceId);
                        params.put(ApiParams.keyChecksum(), signature);
                        params.put(ApiParams.keyGameVersion(), version);
                        params.put(ApiParams.keySessionId(), session);
                        // The endpoint path is held encoded and passed through ApiParams.decode
                        // before it is appended to the base URL.
                        String url = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.giftPath);
                        new HttpClient().post(url, params, new MenuBridge(giftHolder));
                    }
                    // The listener is attached after the request is queued, so the response must
                    // arrive later, not during the post(...) call.
                    giftHolder.target = this;
                }
                break;
            // Any of the four ruby or stage views opens UserInfo.
            case R.id.tvUserRuby:
            case R.id.tvRemainStages:
            case R.id.imvUserRuby:
            case R.id.imvRemainStages:
                startActivity(new Intent(this, UserInfo.class));
                break;
            case R.id.tvConsentPrivacy: {
                // Show the privacy options form, or retry the consent update when no form is loaded yet.
                ConsentToastListener consentListener = new ConsentToastListener(this);
                // The form holder and the consent information come from the same v_2.a(this)
                // object, and k0_2.a() runs before the information is read.
                p formHolder = v_2.a(this).c();
                k0_2.a();
                h1_2 consentInfo = v_2.a(this).b();
                Handler mainHandler;
                Runnable task;
                // With no consent information object, the n_2 task carrying the toast listener is
                // posted to the k0_2.a handler.
                if (consentInfo == null) {
                    mainHandler = k0_2.a;
                    task = new n_2(consentListener);
                } else {
                    // When c.c holds nothing and a() is not 2, an f_2 task is posted first. A
                    // retry is started only if f shows an earlier update and g shows no retry
                    // running; g is set before the request is queued on requester.c.
                    if (consentInfo.c.c.get() == null && consentInfo.a() != 2) {
                        k0_2.a.post(new f_2(1, consentListener));
                        boolean updateCalled;
                        synchronized (consentInfo.d) {
                            updateCalled = consentInfo.f;
                        }
                        if (updateCalled) {
                            boolean retrying;
                            synchronized (consentInfo.e) {
                                retrying = consentInfo.g;
                            }
                            if (!retrying) {
                                synchronized (consentInfo.e) {
                                    consentInfo.g = true;
                                }
                                o1_2 requester = consentInfo.b;
                                e3.f_2 requestParams = consentInfo.h;
                                l_2 onSuccess = new l_2(8, consentInfo);
                                w7 onFailure = new w7(13, consentInfo);
                                // This break leaves the switch, so the shared mainHandler.post at
                                // the end is skipped.
                                requester.c.execute(new n1_2(requester, this, requestParams, onSuccess, onFailure));
                                break;
                            }
                        }
                        boolean updateHasBeenCalled;
                        synchronized (consentInfo.d) {
                            updateHasBeenCalled = consentInfo.f;
                        }
                        boolean retryInProgress;
                        synchronized (consentInfo.e) {
                            retryInProgress = consentInfo.g;
                        }
                        // Otherwise no retry runs and both flags are logged. They are re-read
                        // under their locks, so the logged values can differ from the ones just
                        // tested.
                        Log.w("UserMessagingPlatform",
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateHasBeenCalled
                                + ", retryRequestIsInProgress=" + retryInProgress);
                        break;
                    }
                    // When a() is 2, o_2 is posted. For any other value, a form already held in
                    // formHolder.d is shown with the listener and v31 runs on formHolder.b; with
                    // no form held, uc is posted.
                    if (consentInfo.a() == 2) {
                        mainHandler = k0_2.a;
                        task = new o_2(consentListener);
                    } else {
                        e3.b_2 form = (e3.b_2) formHolder.d.get();
                        if (form != null) {
                            form.a(this, consentListener);
                            formHolder.b.execute(new v31(3, formHolder));
                            break;
                        }
                        mainHandler = k0_2.a;
                        task = new uc(2, consentListener);
                    }
                }
                // Only the three branches that set mainHandler and task reach this post; every
                // other branch breaks first.
                mainHandler.post(task);
                break;
            }
            case R.id.tvPlayNow:
                // The tap sound plays before the network check, so the tap is heard even when
                // play is refused.
                if (GameState.musicOn && GameState.overPlayer != null) {
                    GameState.overPlayer.start();
                }
                // With no network, return leaves onClick before the button is disabled, so it
                // stays clickable.
                if (!GameUtils.isNetworkAvailable(appContext)) {
                    Toast.makeText(appContext,
                            getResources().getString(R.string.txtErrorNetwork),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                (v.getId() == R.id.tvPlayNow ? tvPlayNow : tvPlayedHistory).setClickable(false);
                // A trimmed session id of five characters or fewer counts as expired: "abc12" is
                // refused and "abc123" passes. onResume uses the same length rule for the gift.
                if (GameState.sessionId == null || GameState.sessionId.trim().length() <= 5) {
                    DialogHelper.showMessage(this, "Phiên làm việc của bạn đã hết. Bạn vui lòng khởi động lại game.");
                } else {
                    if (GameState.playerStats == null) {
                        DialogHelper.showMessage(this, "Có lỗi đồng bộ với server. Bạn vui lòng khởi động lại game.");
                    } else {
                        // Play starts only with a session and loaded stats. This menu finishes, so
                        // MainPlaying replaces it on the back stack.
                        startActivity(new Intent(this, MainPlaying.class));
                        finish();
                    }
                }
                break;
            case R.id.tvPlayedHistory:
                startActivity(new Intent(this, History.class));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_main_menu);

        appContext       = getApplicationContext();
        tvPlayNow        = (TextView) findViewById(R.id.tvPlayNow);
        tvPlayedHistory  = (TextView) findViewById(R.id.tvPlayedHistory);
        tvConsentPrivacy = (TextView) findViewById(R.id.tvConsentPrivacy);
        tvUserRuby       = (TextView) findViewById(R.id.tvUserRuby);
        tvRemainStages   = (TextView) findViewById(R.id.tvRemainStages);
        tvSpaceLeft      = (TextView) findViewById(R.id.tvSpaceLeft);
        tvSpaceRight     = (TextView) findViewById(R.id.tvSpaceRight);
        imvGiftBox       = (ImageView) findViewById(R.id.imvGiftBox);
        imvUserRuby      = (ImageView) findViewById(R.id.imvUserRuby);
        imvRemainStages  = (ImageView) findViewById(R.id.imvRemainStages);
        // All eight views share this activity as their listener, and onClick separates them by id.
        tvPlayNow.setOnClickListener(this);
        tvPlayedHistory.setOnClickListener(this);
        tvConsentPrivacy.setOnClickListener(this);
        tvUserRuby.setOnClickListener(this);
        tvRemainStages.setOnClickListener(this);
        imvGiftBox.setOnClickListener(this);
        imvUserRuby.setOnClickListener(this);
        imvRemainStages.setOnClickListener(this);

        // The privacy button starts hidden; onResume shows it only when a() returns 3.
        tvConsentPrivacy.setVisibility(View.GONE);

        ConsentHolder consentHolder = AppComponents.consentHolder;
        // The manager is created on first use and kept in a static field, so later menus reuse it
        // and its consent information.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(this);
        }
        ConsentManager consentManager = ConsentManager.instance;
        consentHolder.consentManager = consentManager;

        // Request a consent information update; the form is shown when required.
        ConsentDismissHandler dismissHandler = new ConsentDismissHandler(this);
        e3.a_2 debugSettings = new e3.a_2.a_3(this).a();
        e3.f_2.a_2 paramsBuilder = new e3.f_2.a_2();
        paramsBuilder.a = debugSettings;
        e3.f_2 requestParams = new e3.f_2(paramsBuilder);
        h1_2 consentInfo = consentManager.consentInformation;
        ConsentFormRequester onUpdateSuccess = new ConsentFormRequester(this, dismissHandler);
        ConsentResultForwarder onUpdateFailure = new ConsentResultForwarder(dismissHandler);
        // f is set under the d lock before the request is queued. The privacy tap reads f to
        // decide whether a retry may run, and h keeps these parameters for that retry.
        synchronized (consentInfo.d) {
            consentInfo.f = true;
        }
        consentInfo.h = requestParams;
        o1_2 requester = consentInfo.b;
        requester.c.execute(new n1_2(requester, this, requestParams, onUpdateSuccess, onUpdateFailure));

        // Stored consent status 1 or 3 allows ads to be requested.
        h1_2 currentInfo = consentHolder.consentManager.consentInformation;
        boolean updateCalled;
        synchronized (currentInfo.d) {
            updateCalled = currentInfo.f;
        }
        int consentStatus;
        // consentHolder now points at the same manager, and f was just set, so the status is read
        // under "consent_status" from currentInfo.a.b, with 0 as the default.
        if (!updateCalled) {
            consentStatus = 0;
        } else {
            consentStatus = currentInfo.a.b.getInt("consent_status", 0);
        }
        if (consentStatus == 1 || consentStatus == 3) {
            LifecycleHelper.ensureConsent(this);
        }

        // The screen name is reported once per creation, not on each resume.
        ScreenTracker.track(this, "CDTN - Main Menu");

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables the buttons a play tap disabled, for when this instance is shown again.
        tvPlayNow.setClickable(true);
        tvPlayedHistory.setClickable(true);
        // The sound setting is reloaded on every resume and defaults to on when it was never
        // saved.
        GameState.musicOn = appContext.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).getBoolean("isEnabledSound", true);

        String but = GameUtils.getSessionId(appContext);
        if (but.trim().equals("")) {
            but.trim().getClass();
        }
        // isGetGift is cleared first, so it stays false when stats are missing. It becomes true
        // only with a session id longer than five characters and hasDailyGift above 0.
        isGetGift = false;
        if (GameState.playerStats != null) {
            if (tvUserRuby != null) {
                tvUserRuby.setText("" + GameState.playerStats.userRuby);
            }
            if (tvRemainStages != null) {
                tvRemainStages.setText("" + GameState.playerStats.remainStages);
            }
            if (but.trim().length() > 5 && GameState.playerStats.hasDailyGift > 0) {
                isGetGift = true;
            }
        }
        // With a gift, the spacer views are hidden, and setFillAfter keeps the box at the scale
        // where its animation ends. Without one, the animation is cleared before the box is
        // hidden.
        if (isGetGift) {
            tvSpaceLeft.setVisibility(View.GONE);
            tvSpaceRight.setVisibility(View.GONE);
            if (imvGiftBox != null) {
                imvGiftBox.setVisibility(View.VISIBLE);
                imvGiftBox.refreshDrawableState();
                Animation animScale = AnimationUtils.loadAnimation(appContext, R.anim.anim_giftbox_scale);
                animScale.setFillAfter(true);
                imvGiftBox.startAnimation(animScale);
            }
        } else {
            tvSpaceLeft.setVisibility(View.VISIBLE);
            tvSpaceRight.setVisibility(View.VISIBLE);
            if (imvGiftBox != null) {
                imvGiftBox.clearAnimation();
                imvGiftBox.setVisibility(View.GONE);
            }
        }

        // Update consent button visibility based on consent status.
        boolean isPrivacyOptionsRequired = AppComponents.consentHolder.consentManager.consentInformation.a() == 3;
        // In this screen the button is only ever made visible. Once shown, it stays until the
        // activity is recreated and onCreate hides it again.
        if (isPrivacyOptionsRequired) {
            tvConsentPrivacy.setVisibility(View.VISIBLE);
        }

        // Handle after-playing state.
        if (GameState.statsChanged) {
            GameState.statsChanged = false;
            // Update ruby / stages display after returning from MainPlaying.
            tvUserRuby.setText("" + GameState.playerStats.userRuby);
            tvRemainStages.setText("" + GameState.playerStats.remainStages);
            // Show ruby gift popup if earned.
            int ruby   = GameState.playerStats.changedRuby;
            int stages = GameState.playerStats.changedStages;
            // Example: ruby 5 and stages 0 still shows the toast with both numbers. The changes
            // are zeroed only when the toast is shown; two zeros leave nothing to clear.
            if (ruby > 0 || stages > 0) {
                Toast toast = Toast.makeText(this,
                        "Bạn vừa có thêm " + ruby + " Ruby và " + stages + " lượt chơi mới.",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                GameState.playerStats.changedRuby   = 0;
                GameState.playerStats.changedStages = 0;
            }
        } else if (GameState.scoreReportPending) {
            // This branch is reached only when statsChanged is false; it clears its flag and
            // reports the score once.
            GameState.scoreReportPending = false;
            ScoreReporter poster = new ScoreReporter();
            poster.report(appContext, GameState.sessionId, GameState.appVersion);
            // The listener is attached after report(...) is called, so onResult depends on the
            // reply arriving later.
            poster.listener = this;
        }
    }
}
