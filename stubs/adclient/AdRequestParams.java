// Stand-in for the ad SDK's request parameters.
package adclient;

public final class AdRequestParams {
    public final String keywords;

    public AdRequestParams(String keywords) {
        this.keywords = keywords;
    }
}
