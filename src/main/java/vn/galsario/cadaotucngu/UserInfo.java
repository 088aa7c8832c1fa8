/*
 * Shows the player's account page from the game server in a WebView with JavaScript enabled.
 * onCreate builds a signed URL from the game id, app version, a fresh request id, session id,
 * checksum and cached country. It adds user_id only for a positive id, then loads that URL unless
 * the intent carries a root_url extra, which replaces it entirely.
 */
package vn.galsario.cadaotucngu;

import app.core.ApiParams;

import app.bridge.UserInfoHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;

import dialogs.PlayerStats;

import app.listener.UserInfoWebViewClient;

public class UserInfo extends Activity implements UserInfoHolder.UserInfoTarget {
    public WebView webView;
    public Context context;
    public boolean pageLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_user_info);
        this.context = getApplicationContext();
        this.webView = (WebView) findViewById(R.id.wvUserInfo);
        String request_id = GameUtils.nextRequestId(this.context);
        String session_id = GameUtils.getSessionId(this.context);
        // Uses the same checksum order as the reward request: game id, request id, secret and
        // session id, hashed with MD5.
        String str = ApiParams.gameId() + request_id + ApiParams.secret() + session_id;
        String checksum = GameUtils.md5(str);
        String version = GameUtils.getAppVersion(this.context);
        String country = GameUtils.getPref(this.context, "country_" + GameState.ipAddress);
        PlayerStats playerStats = GameState.playerStats;
        // Without player stats the id is -1, so the user_id parameter is left out below.
        int user_id = playerStats != null ? playerStats.userId : -1;
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        // Page events go to UserInfoWebViewClient, which receives this activity.
        this.webView.setWebViewClient(new UserInfoWebViewClient(this));
        String userPage = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.encodedO);
        StringBuilder sb = new StringBuilder();
        sb.append(userPage);
        sb.append("?game_id=");
        sb.append(ApiParams.gameId());
        sb.append("&game_version=");
        sb.append(version);
        sb.append("&request_id=");
        sb.append(request_id);
        sb.append("&session_id=");
        sb.append(session_id);
        sb.append("&checksum=");
        sb.append(checksum);
        sb.append("&country=");
        sb.append(country);
        String url = sb.toString();
        if (user_id > 0) {
            url = url + "&user_id=" + user_id;
        }
        String rootUrl = getIntent().getStringExtra("root_url");
        this.webView.loadUrl(rootUrl != null ? rootUrl : url);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
