/*
 * Ends the rewarded-video screen through the same requestReward path a dismissed ad uses, always
 * passing false so nothing is granted.
 */
package app.listener;

import android.view.View;

import vn.galsario.cadaotucngu.RewardedVideo;

/**
 * Exit button: closes the screen without a reward.
 */
public final class RewardedVideoCloseListener implements View.OnClickListener {
    public final RewardedVideo video;

    public RewardedVideoCloseListener(RewardedVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        video.requestReward(false);
    }
}
