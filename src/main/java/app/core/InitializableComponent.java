/*
 * A base for components that need a one-time setup step: construction bumps host.initCount, and a
 * successful initialize bumps host.readyCount.
 */
package app.core;

public abstract class InitializableComponent extends ComponentBase {

    public boolean initialized;

    public abstract void onInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public InitializableComponent(AppContext app) {
        super(app);
        host.initCount++;
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The flag and counter change only after onInitialize returns, so if it throws, both stay
        // unchanged and initialize may be called again.
        onInitialize();
        host.readyCount++;
        initialized = true;
    }

}
