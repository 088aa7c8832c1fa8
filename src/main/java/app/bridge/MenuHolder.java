package app.bridge;

/**
 * Holds the current receiver, and null stops delivery. Any non-null target must be a MainMenu.
 */
public final class MenuHolder {
    public MenuTarget target;

    public interface MenuTarget {
        // MenuBridge casts the target to MainMenu.
    }
}
