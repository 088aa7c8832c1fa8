/*
 * Passes a reward request's response to the rewarded video screen held in a shared VideoHolder,
 * flagged true on success and false on failure or when the success hand-off throws.
 */
package app.bridge;

import app.http.ResponseCallback;

import vn.galsario.cadaotucngu.RewardedVideo;

public final class VideoBridge extends ResponseCallback {

    private final VideoHolder holder;

    public VideoBridge(VideoHolder holder) {
        this.holder = holder;
    }

    /**
     * holder.target is cast and used with no null check, so it must be set before either callback
     * runs.
     */
    @Override
    public void onFailure(String content) {
        ((RewardedVideo) holder.target).handleRewardResponse(content, false);
    }

    @Override
    public void onSuccess(String content) {
        try {
            ((RewardedVideo) holder.target).handleRewardResponse(content, true);
        } catch (Exception | OutOfMemoryError e) {
            ((RewardedVideo) holder.target).handleRewardResponse(content, false);
        }
    }
}
