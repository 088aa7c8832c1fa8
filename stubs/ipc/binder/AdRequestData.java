// Stand-in for the ad SDK's request data.
package ipc.binder;

public final class AdRequestData {
    public final String packageName;
    public final String keywords;

    public AdRequestData(String packageName, String keywords) {
        this.packageName = packageName;
        this.keywords = keywords;
    }
}
