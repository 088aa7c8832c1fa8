/*
 * Reads the update URL held in GameState and opens it. When that URL is null, empty or only
 * spaces, the store page for this app's own package opens instead.
 */
package app.listener;

import android.content.DialogInterface;

import app.game.util.GameState;
import app.game.util.GameUtils;

import vn.galsario.cadaotucngu.Splash;

/**
 * "Cập nhật" on the update dialog: opens the update URL the server gave, else the store page.
 */
public final class SplashUpdateClickListener implements DialogInterface.OnClickListener {
    public final Splash splash;

    public SplashUpdateClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = GameState.updateUrl;
        // Because of trim, a URL of only spaces counts as missing.
        if (url != null && url.trim().length() > 0) {
            GameUtils.openUrl(splash, url);
        } else {
            GameUtils.openStore(splash, splash.getPackageName());
        }
    }
}
