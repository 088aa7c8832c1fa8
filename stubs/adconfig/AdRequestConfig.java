// Stand-in for the ad SDK's ad request and its builder.
package adconfig;

public final class AdRequestConfig {
    public AdRequestConfig(AdRequestConfigBuilder builder) {
    }

    public static final class AdRequestConfigBuilder {
    }
}
