/*
 * Calls finish on the captured Splash and does nothing else, so the push notice and the menu that
 * the skip button leads to are never reached.
 */
package app.listener;

import android.content.DialogInterface;

import vn.galsario.cadaotucngu.Splash;

/**
 * "Thoát" on the update dialog when the update is required: leaves the game.
 */
public final class SplashExitClickListener implements DialogInterface.OnClickListener {
    public final Splash splash;

    public SplashExitClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splash.finish();
    }
}
