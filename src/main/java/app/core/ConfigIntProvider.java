/*
 * Supplies the current size limit from the shared config flags, converted to int and returned
 * boxed as an Integer.
 */
package app.core;

import java.util.List;

import config.ValueSource;
import measurement.ConfigFlags;

public final class ConfigIntProvider implements Supplier, ValueSource {
    public static final ConfigIntProvider INSTANCE = new ConfigIntProvider();

    @Override
    public Object get() {
        List list = Bridges.LISTENERS;
        return (int) ConfigFlags.INSTANCE.get().sizeLimit();
    }
}
