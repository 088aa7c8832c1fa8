// Stand-in for the consent SDK's provider that builds its value once.
package consentsdk;

import java.util.function.Supplier;

public final class CachedProvider implements Supplier<Object> {
    public final Supplier<?> source;
    public Object value;

    public CachedProvider(Supplier<?> source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (value == null) value = source.get();
        return value;
    }
}
