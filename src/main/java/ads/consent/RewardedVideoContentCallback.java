/*
 * Ends one show of a rewarded ad. On dismissal it passes the controller's rewarded flag to the
 * RewardedVideo screen and drops the ad; on a failed show it only drops the ad. The controller is
 * fixed at construction, and VideoSkipClickListener makes a fresh callback for each show.
 */
package ads.consent;

import android.util.Log;

import vn.galsario.cadaotucngu.RewardedVideo;

/**
 * Full-screen content callback for the controller's rewarded ad.
 */
public final class RewardedVideoContentCallback extends androidx.fragment.app.m_2 {
    public final RewardedVideoController controller;

    public RewardedVideoContentCallback(RewardedVideoController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void j() {
        Log.d("TAG", "onAdFailedToShowFullScreenContent");
        // A failed show drops the ad without notifying the listener.
        this.controller.rewardedAd = null;
    }

    @Override
    public final void l() {
        Log.d("TAG", "onAdShowedFullScreenContent");
    }

    @Override
    public final void e() {
        // The cast assumes the controller's listener is a RewardedVideo; any other AdsListener
        // throws ClassCastException here.
        AdsListener adsListener = this.controller.videoListener;
        // Reports whether a reward was earned before the ad was dismissed, then drops the ad. The
        // rewarded flag is not reset here.
        boolean rewarded = this.controller.rewarded;
        ((RewardedVideo) (adsListener)).requestReward(rewarded);
        this.controller.rewardedAd = null;
    }
}
