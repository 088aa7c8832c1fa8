/*
 * Starts the consent flow for an activity. requestConsent wraps the listener in a
 * ConsentToastForwarder and reads the stored consent status the same way ConsentDismissHandler
 * does. A status of 1 or 3 reports straight back with no error. Any other status loads a consent
 * form through a provider graph built by hand from the consent component's providers. The form's
 * outcome reaches the listener through the forwarder: loadedListener covers a loaded form and
 * failureListener covers errors.
 */
package ads.consent;

import android.app.Activity;

import binder.FormLoadedListener;
import binder.IndexedFactory;

import consentform.ConsentUpdateCallback;

import consentsdk.CachedProvider;
import consentsdk.ConsentComponent;
import consentsdk.ConsentComponents;
import consentsdk.ConsentFormConfig;
import consentsdk.ConsentFormLoaderImpl;
import consentsdk.ConsentInfoStore;
import consentsdk.DelegateProvider;
import consentsdk.FormException;
import consentsdk.FormLoader;
import consentsdk.FormLoaderProvider;
import consentsdk.FormPresenterProvider;
import consentsdk.FormViewProvider;
import consentsdk.InstanceProvider;
import consentsdk.Providers;
import consentsdk.ThreadChecks;

import inject.ComponentBuilder;

public final class ConsentFormRequester implements ConsentUpdateCallback {
    public final Activity activity;
    public final ConsentManager.ConsentListener listener;

    public ConsentFormRequester(Activity activity, ConsentDismissHandler listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void requestConsent() {
        Activity activity = this.activity;
        ConsentManager.ConsentListener listener = this.listener;
        ConsentToastForwarder forwarder = new ConsentToastForwarder(listener);
        ConsentInfoStore store = ConsentComponents.get(activity).consentInfo();
        boolean infoUpdated;
        synchronized (store.lock) {
            infoUpdated = store.infoUpdated;
        }

        int status;
        if (!infoUpdated) {
            status = 0;
        } else {
            status = store.storage.preferences.getInt("consent_status", 0);
        }

        // Example: a stored status of 3 skips the form, and the listener's onConsentResult
        // receives null, so nothing is printed.
        if (status == 1 || status == 3) {
            forwarder.showResultToast(null);
        } else {
            FormLoader loader = ConsentComponents.get(activity).formLoader();
            ThreadChecks.checkMainThread();
            FormLoadedListener loadedListener = new FormLoadedListener(activity, forwarder);
            androidx.lifecycle.l_2 failureListener = new androidx.lifecycle.l_2(7, forwarder);
            ThreadChecks.checkMainThread();
            ConsentFormConfig config = (ConsentFormConfig) loader.formConfig.get();
            // With no form config, the failure goes through failureListener as the error of a
            // FormException with code 3, and no form is built.
            if (config == null) {
                failureListener.c(new FormException("No available form can be built.", 3).toError());
            } else {
                // Wires the form's providers by hand and loads the form
                ComponentBuilder builder = (ComponentBuilder) loader.componentFactory.create();
                builder.formConfig = config;
                ConsentComponent component = (ConsentComponent) builder.component;
                // The cached view factory is shared by the view, presenter and loader providers,
                // so they all use one instance.
                CachedProvider viewFactory = Providers.cached(new IndexedFactory(9, component.applicationProvider));
                InstanceProvider configProvider = new InstanceProvider(config);
                // viewProvider needs the form loader, but the loader provider is built from
                // presenterProvider, which itself depends on viewProvider. The empty delegate is
                // handed to viewProvider first and filled afterwards to close that loop.
                DelegateProvider loaderDelegate = new DelegateProvider();
                FormViewProvider viewProvider = new FormViewProvider(component.applicationProvider, viewFactory,
                        component.uiExecutorProvider, component.contextProvider, loaderDelegate,
                        component.backgroundExecutorProvider);
                FormPresenterProvider presenterProvider = new FormPresenterProvider(viewFactory, viewProvider);
                CachedProvider loaderProvider = Providers.cached(new FormLoaderProvider(component.applicationProvider,
                        component.consentInfoProvider, viewFactory, component.backgroundExecutorProvider,
                        configProvider, presenterProvider));
                // A DelegateProvider may be filled only once. This one is new, so the check passes
                // here, and a second assignment would throw.
                if (loaderDelegate.delegate != null) {
                    throw new IllegalStateException();
                }
                // The delegate must be set before get is called, so the loader resolves through
                // the cached provider just installed.
                loaderDelegate.delegate = loaderProvider;
                ((ConsentFormLoaderImpl) loaderDelegate.get()).load(loadedListener, failureListener);
            }
        }

    }
}
