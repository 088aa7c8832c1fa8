/*
 * Records the outcome of loading a rewarded video on its RewardedVideoController. A failed load
 * clears the ad and the loaded flag, then tells the video listener that no reward is granted.
 */
package ads.consent;

import ads.AdLoader;

import adsapi.AdLoadError;

import fullscreen.LoadCallback;

import vn.galsario.cadaotucngu.RewardedVideo;

public final class RewardedVideoLoadCallback extends LoadCallback {
    public final RewardedVideoController controller;

    public RewardedVideoLoadCallback(RewardedVideoController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        this.controller.rewardedAd = null;
        this.controller.loaded = false;
        ((RewardedVideo) this.controller.videoListener).requestReward(false);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        AdLoader adLoader = (AdLoader) ad;
        this.controller.rewardedAd = adLoader;
        this.controller.loaded = true;
    }
}
