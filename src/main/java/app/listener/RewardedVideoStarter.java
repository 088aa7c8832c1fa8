/*
 * A Runnable wrapper around RewardedVideo.countdownTimer.start, for code that needs the start as a
 * task rather than as a direct call.
 */
package app.listener;

import vn.galsario.cadaotucngu.RewardedVideo;

/**
 * Starts the wait for the rewarded ad.
 */
public final class RewardedVideoStarter implements Runnable {
    public final RewardedVideo video;

    public RewardedVideoStarter(RewardedVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        video.countdownTimer.start();
    }
}
