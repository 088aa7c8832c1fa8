/*
 * Startup screen that checks the network and loads sounds and the screen size into GameState. It
 * then runs a background loop that spreads server and setup work over timed steps. The loop in
 * run() ticks every 150 ms: step 1 fetches the server config, step 4 looks up IP details, step 5
 * installs the bundled database, and steps 7 and 12 report the session or the device. When the
 * loop ends it sends message 99 to the handler. The handler shows an update dialog when the server
 * announces a different version, and otherwise goes on to the once-a-day notice and openMainMenu.
 */
package vn.galsario.cadaotucngu;

import app.core.ApiParams;
import app.core.IpInfo;
import app.core.LifecycleHelper;
import app.core.ServerConfig;
import app.core.StreamUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.TextView;

import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;

import storage.AssetInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import dialogs.FinishActivityListener;

import serverconfig.DeviceReporter;
import serverconfig.FallbackCallback;
import serverconfig.IpLookupCallback;
import serverconfig.ServerConfigCallback;

import app.http.HttpClient;
import app.http.RequestParams;

import app.listener.SplashExitClickListener;
import app.listener.SplashRetryClickListener;
import app.listener.SplashUpdateClickListener;

public class Splash extends Activity implements Runnable {
    public static final int DEFAULT_ID = 0;
    public Context context;
    public String version;
    public boolean started = false;
    /**
     * Handler() binds to the looper of the thread that builds the activity, the main thread, so
     * message 99 sent from the worker thread is handled where dialogs can be shown.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message m) {
            if (m.what == 99) {
                Splash splash = Splash.this;
                // The latest version the server announces is compared with the installed version.
                String latestVersion = GameState.latestVersion;
                // Offer an update when the server announces a different version, unless the splash
                // is already finishing and has no window left for the dialog
                if (latestVersion != null && latestVersion.trim().length() > 0 && !GameState.latestVersion.equals(splash.version) && !splash.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(splash);
                    builder.setTitle("Lời nhắn");
                    builder.setMessage(GameState.updateAsk);
                    builder.setCancelable(false);
                    builder.setIcon(R.drawable.icon);
                    builder.setPositiveButton("Cập nhật", new SplashUpdateClickListener(splash));
                    DialogInterface.OnClickListener sClickSplash;
                    String title;
                    // mustUpdate decides the negative button: "Thoát" with
                    // SplashExitClickListener or "Bỏ qua" with SplashRetryClickListener.
                    if (GameState.mustUpdate) {
                        sClickSplash = new SplashExitClickListener(splash);
                        title = "Thoát";
                    } else {
                        sClickSplash = new SplashRetryClickListener(splash);
                        title = "Bỏ qua";
                    }
                    builder.setNegativeButton(title, sClickSplash);
                    builder.show();
                } else {
                    splash.showPushNoticeThenContinue();
                }
            }
        }
    };

    /**
     * The notice text comes from GameState.pushMessage. When it is empty or blank, or the splash is
     * already finishing, the menu opens right away.
     */
    public final void showPushNoticeThenContinue() {
        String m = GameState.pushMessage;
        if (m == null || m.trim().length() <= 0 || isFinishing()) {
            openMainMenu();
            return;
        }
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The key joins the 0-based month and the day with a slash. For example, 5 February
        // gives "1/5".
        String date = "" + c.get(Calendar.MONTH) + "/" + day;
        SharedPreferences prefs = this.context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
        // An empty default means no notice has been recorded yet, which counts as a new day.
        String last_push_date = prefs.getString("push_date", "");
        // The notice is shown at most once per day
        if (last_push_date == null || last_push_date.length() == 0 || !last_push_date.equalsIgnoreCase(date)) {
            // The date is saved before the dialog appears, so the notice is not repeated that day
            // even if the player leaves without pressing OK.
            SharedPreferences.Editor editor = this.context.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
            editor.putString("push_date", date);
            editor.commit();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Lời nhắn");
            builder.setMessage(GameState.pushMessage);
            builder.setIcon(R.drawable.icon);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    // The dialog cannot be cancelled and has only this button, so pressing OK is
                    // the way past it to the main menu.
                    dialog.cancel();
                    Splash.this.openMainMenu();
                }
            });
            builder.show();
        } else {
            openMainMenu();
        }
        // pushMessage is cleared on every path past the first check, so a later call in this
        // process goes straight to openMainMenu.
        GameState.pushMessage = "";
    }

    /**
     * Without a network the splash stops at a dialog that offers only an exit button. The worker
     * thread is never started, so none of the setup below runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_splash);
        this.context = getApplicationContext();
        this.version = GameUtils.getAppVersion(this.context);
        GameState.appVersion = this.version;
        TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
        if (txtVersion != null) {
            txtVersion.setText("Version: " + this.version);
        }
        if (!GameUtils.isNetworkAvailable(this.context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
            builder.setTitle("Lời nhắn");
            builder.setCancelable(false);
            builder.setMessage("Lỗi kết nối mạng. Bạn hãy đảm bảo truy cập Internet ổn định để tiếp tục!");
            builder.setNegativeButton("Thoát", new FinishActivityListener(this));
            builder.show();
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Keeps the screen width and height in pixels.
        GameState.screenWidth = dm.widthPixels;
        GameState.screenHeight = dm.heightPixels;
        Context context = this.context;
        GameUtils.clearGameData(context);
        GameState.clickPlayer = MediaPlayer.create(context, R.raw.click);
        GameState.overPlayer = MediaPlayer.create(context, R.raw.over);
        GameState.successPlayers[0] = MediaPlayer.create(context, R.raw.sfx_pass);
        GameState.successPlayers[1] = MediaPlayer.create(context, R.raw.right_4);
        GameState.successPlayers[2] = MediaPlayer.create(context, R.raw.bravo2);
        // These are stored before the thread starts because steps 7 and 12 of run() read
        // GameState.sessionId and step 5 reads GameState.assetInstaller.
        GameState.sessionId = GameUtils.getSessionId(this.context);
        GameState.assetInstaller = new AssetInstaller(this.context);
        new Thread(this).start();
    }

    /**
     * Each pass increments i, runs the step for that i if there is one, checks the exit condition
     * and sleeps 150 ms. Step 1 runs at once, step 4 about 450 ms later, step 5 at 600 ms, step 7
     * at 900 ms and step 12 at 1650 ms, plus the time the steps themselves take.
     */
    @Override
    public final void run() {
        int i = 0;
        while (true) {
            i++;
            if (i == 1) {
                ServerConfig configStore = new ServerConfig();
                Context ctx = this.context;
                // The config request is signed with the MD5 of game id, request id and secret,
                // with no session id. The reply goes to ServerConfigCallback together with the
                // fresh config store.
                if (GameUtils.isNetworkAvailable(ctx)) {
                    String requestId = GameUtils.nextRequestId(ctx);
                    String checksum = GameUtils.md5(ApiParams.gameId() + requestId + ApiParams.secret());
                    RequestParams params = new RequestParams();
                    params.put(ApiParams.keyGameId(), ApiParams.gameId());
                    params.put(ApiParams.keyRequestId(), requestId);
                    params.put(ApiParams.keyChecksum(), checksum);
                    String url = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.encodedE);
                    new HttpClient().post(url, params, new ServerConfigCallback(configStore, ctx));
                }
            } else if (i == 4) {
                IpInfo ipInfo = new IpInfo();
                Context ctx = this.context;
                if (GameUtils.isNetworkAvailable(ctx)) {
                    String primary = GameState.ipAddress;
                    String country;
                    // Look up the IP details unless the country of the known IP is cached
                    if (primary == null || primary.length() <= 5
                            || (country = GameUtils.getPref(ctx, "country_" + GameState.ipAddress)) == null
                            || country.length() <= 0) {
                        // The swaps run on a clone, so the shared encodedP stays as stored. With
                        // half = length/2 and quarter = half/2, each even j below quarter swaps j
                        // with half+j and 2j+1 with half+quarter+j. For a 20-byte array that is 0
                        // with 10, 1 with 15, 2 with 12, 5 with 17, 4 with 14 and 9 with 19.
                        // Arrays shorter than 8 bytes are used unchanged.
                        byte[] domainBytes = EncodedStrings.encodedP;
                        int half = domainBytes.length / 2;
                        if (half > 3) {
                            int quarter = half / 2;
                            domainBytes = domainBytes.clone();
                            for (int j = 0; j < quarter; j += 2) {
                                byte temp = domainBytes[j];
                                domainBytes[j] = domainBytes[half + j];
                                domainBytes[half + j] = temp;
                                byte temp2 = domainBytes[(j * 2) + 1];
                                domainBytes[(j * 2) + 1] = domainBytes[half + quarter + j];
                                domainBytes[half + quarter + j] = temp2;
                            }
                        }
                        String domain = new String(domainBytes);
                        HttpClient client = new HttpClient();
                        // The lookup reply is handed to IpLookupCallback together with the fresh
                        // ipInfo.
                        IpLookupCallback ipLookupHandler = new IpLookupCallback(ipInfo, ctx);
                        client.get(domain, ipLookupHandler);
                    }
                }
            } else if (i == 5) {
                AssetInstaller installer = GameState.assetInstaller;
                // exists stays false if locating the database directory throws, which leads to a
                // copy attempt.
                boolean exists = false;
                try {
                    String path = GameUtils.getDatabaseDir(installer.context) + "/cadaotucngu";
                    exists = new File(path).exists();
                } catch (SQLiteException e) {
                }
                // Copy the bundled database on first start
                if (!exists) {
                    try {
                        String dir = GameUtils.getDatabaseDir(installer.context);
                        // The asset is read whole into memory and written over the target file;
                        // try-with-resources closes both streams even on error.
                        try (InputStream in = installer.context.getAssets().open("db/cadaotucngu.pak")) {
                            byte[] bytes = StreamUtils.readBytes(in);
                            File file = new File(dir + "/cadaotucngu");
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(bytes);
                                out.flush();
                            }
                        }
                        // The version preference is set to 9 only after a successful copy. An
                        // IOException skips it and is only printed.
                        GameUtils.putPref(installer.context, "version", "9");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (i == 7) {
                String sid = GameState.sessionId;
                // A session id of 5 or more characters gets a signed session report with the app
                // version. When the IP is known, the report also carries the cached country, city,
                // region and org preferences. A shorter or missing id reports the device instead.
                if (sid != null && sid.length() >= 5) {
                    Context ctx = this.context;
                    if (GameUtils.isNetworkAvailable(ctx)) {
                        String requestId = GameUtils.nextRequestId(ctx);
                        String checksum = GameUtils.md5(ApiParams.gameId() + requestId + ApiParams.secret() + GameState.sessionId);
                        RequestParams params = new RequestParams();
                        params.put(ApiParams.keySessionId(), GameState.sessionId);
                        params.put(ApiParams.keyGameId(), ApiParams.gameId());
                        params.put(ApiParams.keyRequestId(), requestId);
                        params.put(ApiParams.keyChecksum(), checksum);
                        params.put(ApiParams.keyGameVersion(), GameUtils.getAppVersion(ctx));
                        String ip = GameState.ipAddress;
                        if (ip != null && ip.length() > 5) {
                            String country = GameUtils.getPref(ctx, "country_" + ip);
                            String city = GameUtils.getPref(ctx, "city_" + ip);
                            String region = GameUtils.getPref(ctx, "region_" + ip);
                            String org = GameUtils.getPref(ctx, "org_" + ip);
                            params.put("ip", ip);
                            params.put("country", country);
                            params.put("city", city);
                            params.put("region", region);
                            params.put("org", org);
                        }
                        String url = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.encodedG);
                        FallbackCallback fallbackHandler = new FallbackCallback(ctx);
                        new HttpClient().post(url, params, fallbackHandler);
                    }
                } else {
                    DeviceReporter.reportDevice(this.context);
                }
            } else if (i == 12) {
                // If the session id is still missing or shorter than 5 characters by step 12, the
                // device is reported a second time.
                String sid = GameState.sessionId;
                if (sid == null || sid.length() < 5) {
                    DeviceReporter.reportDevice(this.context);
                }
            }
            // Wait less once the player data has arrived
            if (GameState.playerStats != null ? i > 15 : i > 30) {
                // The loop ends after 16 passes (about 2.25 s) if playerStats is set by then,
                // otherwise after 31 passes (about 4.5 s). playerStats is checked on every pass,
                // so data that arrives at pass 20 ends the loop on that same pass.
                LifecycleHelper.release(this);
                // Message 99 hands control to the handler on the main thread; run() itself touches
                // no views.
                this.handler.sendEmptyMessage(99);
                return;
            }
            try {
                Thread.sleep(150);
            } catch (Exception e) {
            }
        }
    }

    /**
     * started guards against a second launch, since more than one path reaches here, such as the
     * notice's OK button and the direct calls in showPushNoticeThenContinue. Only the first call
     * clears scoreReportPending, starts MainMenu and finishes the splash.
     */
    public final void openMainMenu() {
        if (!this.started) {
            this.started = true;
            GameState.scoreReportPending = false;
            startActivity(new Intent(this.context, MainMenu.class));
            finish();
        }
    }
}
