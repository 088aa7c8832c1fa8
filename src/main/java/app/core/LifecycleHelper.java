/*
 * Guards AdLoader.initialize with the AdLoader.initialized flag. Clearing that flag in release
 * makes the next ensureConsent call initialize again.
 */
package app.core;

import android.app.Activity;

import ads.AdLoader;

/**
 * Starts and stops the ad service around the consent flow.
 */
public final class LifecycleHelper {

    /**
     * Called once consent allows ads: starts the ad service, once per session.
     */
    public static void ensureConsent(Activity activity) {
        // The flag check keeps repeated consent calls from initializing twice.
        if (!AdLoader.initialized) {
            AdLoader.initialize(activity.getApplicationContext());
        }
    }

    /**
     * Called when Splash ends its startup: the ad service of an earlier session is released, so
     * it starts again only after the menu has checked consent.
     */
    public static void release(Activity activity) {
        AdLoader.initialized = false;
    }
}
