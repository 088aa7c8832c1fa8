package app.bridge;

/**
 * Holds the current receiver, and null stops delivery. Any non-null target must be a MainPlaying.
 */
public final class PlayingStateHolder {
    public PlayingStateTarget target;

    public interface PlayingStateTarget {
        // PlayingStateBridge casts the target to MainPlaying.
    }
}
