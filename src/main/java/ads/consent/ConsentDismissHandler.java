/*
 * Reacts to the end of a consent flow. An error, if present, is printed to standard output as its
 * code and message. The stored consent status is then read from the shared consent store, and a
 * status of 1 or 3 makes LifecycleHelper.ensureConsent run for the activity. The store is
 * refreshed last in every case, with or without an error.
 */
package ads.consent;

import android.app.Activity;

import java.io.PrintStream;

import consentform.ConsentError;

import consentsdk.ConsentInfoStore;

import app.core.AppComponents;
import app.core.LifecycleHelper;

public final class ConsentDismissHandler implements ConsentManager.ConsentListener {
    public final Activity activity;
    public final ConsentHolder consentHolder;

    public ConsentDismissHandler(Activity activity) {
        // The holder is taken from AppComponents at construction. Its consentManager must be set
        // before onConsentResult runs, or reading its store fails.
        ConsentHolder holder = AppComponents.consentHolder;
        this.consentHolder = holder;
        this.activity = activity;
    }

    public final void onConsentResult(ConsentError error) {
        ConsentHolder holder = this.consentHolder;
        Activity activity = this.activity;
        if (error != null) {
            holder.getClass();
            PrintStream out = System.out;
            StringBuilder message = new StringBuilder();
            out.println(message.append(error.errorCode).append(" : ").append(error.message).toString());
        }

        ConsentManager manager = holder.consentManager;
        ConsentInfoStore store = manager.store;
        boolean infoUpdated;
        // infoUpdated is read under the store's own lock, the same lock ConsentFormRequester takes
        // for this read.
        synchronized (store.lock) {
            infoUpdated = store.infoUpdated;
        }

        // The stored status is only read once the consent info has been updated
        int status;
        if (!infoUpdated) {
            // Example: before any update the status counts as 0, so ensureConsent is skipped and
            // only the refresh runs.
            status = 0;
        } else {
            status = store.storage.preferences.getInt("consent_status", 0);
        }

        if (status == 1 || status == 3) {
            LifecycleHelper.ensureConsent(activity);
        }

        manager.store.refresh();
    }
}
