// Stand-in for the ad SDK's ad request: it carries the request parcel.
package adsapi;

import adrequest.AdRequestParcel;

public final class AdRequestConfig {
    public final AdRequestParcel request;

    public AdRequestConfig(AdRequestParcel request) {
        this.request = request;
    }
}
