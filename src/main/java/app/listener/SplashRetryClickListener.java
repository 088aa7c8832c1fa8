/*
 * Hands skipping the update to Splash.showPushNoticeThenContinue; the update URL and GameState are
 * left untouched.
 */
package app.listener;

import android.content.DialogInterface;

import vn.galsario.cadaotucngu.Splash;

/**
 * "Bỏ qua" on the update dialog: goes on to the push notice and the menu.
 */
public final class SplashRetryClickListener implements DialogInterface.OnClickListener {
    public final Splash splash;

    public SplashRetryClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splash.showPushNoticeThenContinue();
    }
}
