// Stand-in for the ad SDK's ad request and its builder.
package adrequest;

public final class AdRequestConfig {
    public AdRequestConfig(Builder builder) {
    }

    public static final class Builder {
    }
}
