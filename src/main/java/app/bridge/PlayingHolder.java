package app.bridge;

/**
 * Holds the current receiver, and setting it to null stops delivery. Any non-null target must be a
 * MainPlaying.
 */
public final class PlayingHolder {
    public PlayingTarget target;

    public interface PlayingTarget {
        // PlayingBridge casts the target to MainPlaying.
    }
}
