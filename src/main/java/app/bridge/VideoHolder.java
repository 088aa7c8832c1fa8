package app.bridge;

/**
 * Holds the receiver for VideoBridge. A non-null RewardedVideo must be in place whenever a
 * response can arrive.
 */
public final class VideoHolder {
    public VideoTarget target;

    public interface VideoTarget {
        // VideoBridge casts the target to RewardedVideo.
    }
}
