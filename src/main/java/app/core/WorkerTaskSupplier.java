/*
 * Serves two roles through separate shared instances. As a Supplier it returns the config default
 * value unchanged. As a Processor it resets a Releasable passed in, and any other argument type
 * makes the cast throw ClassCastException.
 */
package app.core;

import java.util.List;

import ads.Processor;
import ads.Releasable;
import measurement.ConfigFlags;

public final class WorkerTaskSupplier implements Supplier, Processor {
    public static final WorkerTaskSupplier SUPPLIER = new WorkerTaskSupplier();
    public static final WorkerTaskSupplier PROCESSOR = new WorkerTaskSupplier();

    @Override
    public Object get() {
        List list = Bridges.LISTENERS;
        return ConfigFlags.INSTANCE.get().defaultValue();
    }

    @Override
    public void process(Object obj) {
        ((Releasable) obj).reset();
    }

}
