package app.bridge;

/**
 * Holds the current receiver, and null stops delivery. Any non-null target must be a
 * PlayingResult.
 */
public final class ResultHolder {
    public ResultTarget target;

    public interface ResultTarget {
        // ResultBridge casts the target to PlayingResult.
    }
}
