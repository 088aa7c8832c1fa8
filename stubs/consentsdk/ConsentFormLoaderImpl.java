// Stand-in for the consent SDK's form loader: hands the presented form to the listener.
package consentsdk;

import java.util.function.Supplier;

import binder.FormLoadedListener;

public final class ConsentFormLoaderImpl {
    public final Supplier<?> presenter;

    public ConsentFormLoaderImpl(Supplier<?> presenter) {
        this.presenter = presenter;
    }

    public void load(FormLoadedListener onLoaded, androidx.lifecycle.l_2 onFailure) {
        onLoaded.onFormLoaded((e3.b_2) presenter.get());
    }
}
