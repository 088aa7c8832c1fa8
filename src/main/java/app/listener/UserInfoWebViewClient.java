/*
 * Links load in the same WebView instead of another app, and UserInfo.pageLoaded turns true after
 * each finished page.
 */
package app.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import vn.galsario.cadaotucngu.UserInfo;

/**
 * Keeps every page inside the WebView and marks the page as loaded.
 */
public final class UserInfoWebViewClient extends WebViewClient {
    public final UserInfo userInfo;

    public UserInfoWebViewClient(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that the load was handled here.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        userInfo.pageLoaded = true;
    }
}
