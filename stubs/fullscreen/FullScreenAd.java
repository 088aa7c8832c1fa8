// Stand-in for a loaded rewarded ad of the ad SDK: showing it earns its reward and dismisses it.
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.m_2;

import adsapi.AdLoadError;
import adsapi.RewardListener;

import binder.RewardItemBinder;
import binder.RewardItemWrapper;

public class FullScreenAd {
    /** True once the ad service has been started; loads fail before that. */
    public static boolean initialized;
    public m_2 contentCallback;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Delivers the ad to the callback on the main thread, or an error when ads are not started. */
    public static void load(final LoadCallback callback, final FullScreenAd ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialized) callback.onAdLoaded(ad);
                else callback.onAdFailedToLoad(new AdLoadError(1, "Ads are not started"));
            }
        });
    }

    public void setContentCallback(m_2 callback) {
        contentCallback = callback;
    }

    /**
     * Shows nothing and ignores the activity; it rewards 1 "reward" at once, while the ad SDK
     * shows a full-screen ad and rewards after viewing.
     */
    public void show(Activity activity, RewardListener listener) {
        if (contentCallback != null) contentCallback.l();
        if (listener != null) listener.onUserEarnedReward(new RewardItemWrapper(new RewardItemBinder(1, "reward")));
        if (contentCallback != null) contentCallback.e();
    }

    /** Shows the ad with no reward listener. */
    public void e(Activity activity) {
        show(activity, null);
    }
}
