// Stand-in for the analytics SDK's feature flags.
package measurement;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public FeatureFlags get() {
        return this;
    }

    public boolean primaryEnabled() {
        return true;
    }

    public boolean secondaryEnabled() {
        return false;
    }
}
