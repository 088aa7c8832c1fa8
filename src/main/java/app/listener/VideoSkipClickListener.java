/*
 * Reads the screen's RewardedVideoController; when no ad is loaded, the tap is ignored.
 */
package app.listener;

import android.view.View;

import ads.consent.RewardedVideoController;
import ads.consent.RewardedVideoContentCallback;

import vn.galsario.cadaotucngu.RewardedVideo;

/**
 * Show button: shows the loaded rewarded ad; its dismissal asks for the reward.
 */
public final class VideoSkipClickListener implements View.OnClickListener {
    public final RewardedVideo video;

    public VideoSkipClickListener(RewardedVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        RewardedVideoController controller = video.controller;
        if (controller.rewardedAd != null) {
            // A new content callback is attached before each show, so its dismissal reports to
            // this controller's listener and clears this controller's ad.
            controller.rewardedAd.setContentCallback(new RewardedVideoContentCallback(controller));
            controller.rewardedAd.show(video, controller);
        }
    }
}
