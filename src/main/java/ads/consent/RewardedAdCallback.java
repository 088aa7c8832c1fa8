/*
 * Keeps AdHolder in step with a rewarded ad load. A failure clears the flag and the ad. A success
 * stores the ad and attaches an AdResetCallback as its content callback.
 */
package ads.consent;

import adsapi.AdLoadError;

import fullscreen.FullScreenAd;
import fullscreen.LoadCallback;

public final class RewardedAdCallback extends LoadCallback {
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        AdHolder.loading = false;
        AdHolder.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        FullScreenAd loadedAd = (FullScreenAd) ad;
        AdHolder.rewardedAd = loadedAd;
        loadedAd.setContentCallback(new AdResetCallback());
    }
}
