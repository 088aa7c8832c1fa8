// Stand-in for the ad SDK's rewarded ad loader: a load hands a rewarded ad to the callback.
package ads;

import android.content.Context;

import adrequest.AdRequestConfig;

import fullscreen.FullScreenAd;
import fullscreen.LoadCallback;

public final class AdLoader extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequestConfig config, LoadCallback callback) {
        FullScreenAd.load(callback, new AdLoader());
    }
}
