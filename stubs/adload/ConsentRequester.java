// Stand-in for the ad SDK's rewarded ad load call.
package adload;

import android.app.Activity;

import adconfig.AdRequestConfig;

import fullscreen.FullScreenAd;
import fullscreen.LoadCallback;

public final class ConsentRequester {
    public static void requestConsent(Activity activity, String adUnitId, AdRequestConfig config, LoadCallback callback) {
        FullScreenAd.load(callback, new FullScreenAd());
    }
}
