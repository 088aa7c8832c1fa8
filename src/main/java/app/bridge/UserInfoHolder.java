package app.bridge;

/**
 * Holds the current receiver, and null stops delivery. Any non-null target must be a UserInfo.
 */
public final class UserInfoHolder {
    public UserInfoTarget target;

    public interface UserInfoTarget {
        // UserInfoBridge casts the target to UserInfo.
    }
}
