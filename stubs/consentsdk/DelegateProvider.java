// Stand-in for the consent SDK's provider whose source is set after it is built.
package consentsdk;

import java.util.function.Supplier;

public final class DelegateProvider implements Supplier<Object> {
    public Supplier<?> delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}
