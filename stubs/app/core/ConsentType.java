// Stand-in for the analytics SDK's consent types, with the bundle key of each.
package app.core;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    /** The order of the types in a policy string. */
    public static final ConsentType[] POLICY_ORDER = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String key;

    ConsentType(String key) {
        this.key = key;
    }
}
