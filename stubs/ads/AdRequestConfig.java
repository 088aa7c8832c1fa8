// Stand-in for the ad SDK's ad request: it carries the request parameters.
package ads;

import adclient.AdRequestParams;

public final class AdRequestConfig {
    public final AdRequestParams params;

    public AdRequestConfig(AdRequestParams params) {
        this.params = params;
    }
}
