/*
 * Static slots for the last rewarded full-screen ad and a loading flag.
 */
package ads.consent;

import fullscreen.FullScreenAd;

public final class AdHolder {
    public static FullScreenAd rewardedAd;
    public static boolean loading;
}
