/*
 * Shows a consent dialog's error message to the user as a short toast on the activity.
 */
package ads.consent;

import android.app.Activity;
import android.widget.Toast;

import consentform.ConsentDialog;
import consentform.ConsentError;

public final class ConsentToastListener implements ConsentDialog.DismissListener {
    public final Activity activity;

    public ConsentToastListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void showResultToast(ConsentError error) {
        Activity activity = this.activity;
        // A null error means the dialog closed without a problem, so no toast appears.
        if (error != null) {
            Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
        }

    }
}
