/*
 * Serves two purposes. As a Supplier it reads ToggleFlags' source as a Toggles and returns its
 * enabled state; as a Processor it stops a Releasable.
 */
package app.core;

import java.util.List;

import ads.Processor;
import ads.Releasable;
import measurement.ToggleFlags;
import measurement.Toggles;

/**
 * Two instances for two roles. The flag source must hold a Toggles, and process needs a
 * Releasable.
 */
public final class ToggleFlagSupplier implements Supplier, Processor {
    /**
     * Both fields hold identical objects that keep no state; the two names only separate the
     * Supplier use from the Processor use.
     */
    public static final ToggleFlagSupplier SUPPLIER = new ToggleFlagSupplier();
    public static final ToggleFlagSupplier PROCESSOR = new ToggleFlagSupplier();

    @Override
    public Object get() {
        List list = Bridges.LISTENERS;
        return ((Toggles) ToggleFlags.INSTANCE.source.get()).enabled();
    }

    @Override
    public void process(Object object) {
        ((Releasable) object).stop();
    }
}
