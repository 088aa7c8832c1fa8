// Stand-in for the consent SDK's form view provider: a new form each time.
package consentsdk;

import java.util.function.Supplier;

public final class FormViewProvider implements Supplier<Object> {
    public FormViewProvider(Supplier<?> application, Supplier<?> viewFactory, Supplier<?> uiExecutor, Supplier<?> context,
            Supplier<?> loader, Supplier<?> backgroundExecutor) {
    }

    @Override
    public Object get() {
        return new e3.b_2();
    }
}
