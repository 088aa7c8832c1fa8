/*
 * Returns FeatureFlags.INSTANCE.get().primaryEnabled() on each call to get, so a flag changed
 * later is seen on the next call.
 */
package app.core;

import java.util.List;

import measurement.FeatureFlags;

/**
 * Single instance. It reads the primary flag on every call and keeps nothing.
 */
public final class PrimaryFlagSupplier implements Supplier {
    public static final PrimaryFlagSupplier INSTANCE = new PrimaryFlagSupplier();

    @Override
    public final Object get() {
        List list = Bridges.LISTENERS;
        return FeatureFlags.INSTANCE.get().primaryEnabled();
    }
}
