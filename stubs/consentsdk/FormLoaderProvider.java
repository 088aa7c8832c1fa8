// Stand-in for the consent SDK's form loader provider.
package consentsdk;

import java.util.function.Supplier;

public final class FormLoaderProvider implements Supplier<Object> {
    public final Supplier<?> presenter;

    public FormLoaderProvider(Supplier<?> application, Supplier<?> consentInfo, Supplier<?> viewFactory,
            Supplier<?> backgroundExecutor, Supplier<?> config, Supplier<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object get() {
        return new ConsentFormLoaderImpl(presenter);
    }
}
