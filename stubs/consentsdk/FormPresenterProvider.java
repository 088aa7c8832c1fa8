// Stand-in for the consent SDK's form presenter provider: presents the view provider's form.
package consentsdk;

import java.util.function.Supplier;

public final class FormPresenterProvider implements Supplier<Object> {
    public final Supplier<?> views;

    public FormPresenterProvider(Supplier<?> viewFactory, Supplier<?> views) {
        this.views = views;
    }

    @Override
    public Object get() {
        return views.get();
    }
}
