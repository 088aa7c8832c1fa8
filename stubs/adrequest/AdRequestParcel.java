// Stand-in for the ad SDK's request parcel.
package adrequest;

public final class AdRequestParcel {
    public final String contentUrl;

    public AdRequestParcel(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
