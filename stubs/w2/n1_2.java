// Stand-in for the consent SDK's information update request. It answers as the consent server does
// outside the regions that need a form: a stored status stands, else status 1 (not required).
package w2;

import android.app.Activity;
import android.content.SharedPreferences;

import consentform.ConsentResultListener;
import consentform.ConsentUpdateCallback;

import consentsdk.ConsentInfoStore;

public final class n1_2 implements Runnable {
    public final o1_2 requester;
    public final Activity activity;
    public final e3.f_2 params;
    public final ConsentUpdateCallback onSuccess;
    public final ConsentResultListener onFailure;

    public n1_2(o1_2 requester, Activity activity, e3.f_2 params, ConsentUpdateCallback onSuccess, ConsentResultListener onFailure) {
        this.requester = requester;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        // No request leaves the device and onFailure is never called, unlike the consent SDK,
        // which asks its server and reports failures.
        v_2 component = v_2.a(activity);
        SharedPreferences prefs = component.b;
        int status = prefs.getInt("consent_status", 0);
        if (status == 0) {
            status = 1;
        }
        prefs.edit().putInt("consent_status", status).commit();
        if (status == 2 || status == 3) {
            component.forms.load();
        }
        if (status == 2) {
            component.components.formLoader().formConfig.set(new consentsdk.ConsentFormConfig());
        }
        ConsentInfoStore store = component.components.consentInfo();
        synchronized (store.lock) {
            store.infoUpdated = true;
        }
        k0_2.a.post(new Runnable() {
            @Override
            public void run() {
                onSuccess.requestConsent();
            }
        });
    }
}
