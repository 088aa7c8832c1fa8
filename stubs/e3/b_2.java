// Stand-in for a consent form: a plain dialog; closing it reports to the listener with no error.
package e3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import consentform.ConsentDialog;

public final class b_2 {
    /**
     * A fixed dialog replaces the SDK's form, and dismissal never reports errors.
     */
    public void a(Activity activity, final ConsentDialog.DismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Consent form (stand-in).")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.showResultToast(null);
                    }
                })
                .show();
    }
}
