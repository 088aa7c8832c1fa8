// Stand-in for the consent SDK's form loader: formConfig holds the form the server sent, if any.
package consentsdk;

import java.util.concurrent.atomic.AtomicReference;

import inject.ComponentBuilder;

public final class FormLoader {
    public final AtomicReference<Object> formConfig = new AtomicReference<Object>();
    public final ComponentBuilder componentFactory;

    public FormLoader(w2.v_2 owner) {
        componentFactory = new ComponentBuilder(owner);
    }
}
