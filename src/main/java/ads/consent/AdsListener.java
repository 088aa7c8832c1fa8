package ads.consent;

/**
 * The screen a RewardedVideoController reports to; its callbacks cast it to RewardedVideo.
 */
public interface AdsListener {
}
