// Stand-in for the consent SDK's form-loaded listener: shows the form.
package binder;

import android.app.Activity;

import consentform.ConsentDialog;

public final class FormLoadedListener {
    public final Activity activity;
    public final ConsentDialog.DismissListener listener;

    public FormLoadedListener(Activity activity, ConsentDialog.DismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onFormLoaded(e3.b_2 form) {
        form.a(activity, listener);
    }
}
