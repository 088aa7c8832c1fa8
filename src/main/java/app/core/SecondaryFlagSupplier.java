/*
 * Returns FeatureFlags.INSTANCE.get().secondaryEnabled() on each call to get, so a flag changed
 * later is seen on the next call.
 */
package app.core;

import java.util.List;

import measurement.FeatureFlags;

/**
 * Single instance. It reads the secondary flag on every call and keeps nothing.
 */
public final class SecondaryFlagSupplier implements Supplier {
    public static final SecondaryFlagSupplier INSTANCE = new SecondaryFlagSupplier();

    @Override
    public final Object get() {
        List list = Bridges.LISTENERS;
        return FeatureFlags.INSTANCE.get().secondaryEnabled();
    }
}
