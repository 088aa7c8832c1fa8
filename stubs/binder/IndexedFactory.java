// Stand-in for the consent SDK's indexed factory provider.
package binder;

import java.util.function.Supplier;

public final class IndexedFactory implements Supplier<Object> {
    public final int index;
    public final Supplier<?> source;

    public IndexedFactory(int index, Supplier<?> source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public Object get() {
        return source.get();
    }
}
