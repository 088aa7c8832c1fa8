// Stand-in for the ad SDK's binder-side load listener: passes the outcome to the callback.
package ipc.binder;

public final class AdLoadListener {
    public final AdLoadCallback callback;
    public final RewardedAdLoader ad;

    public AdLoadListener(AdLoadCallback callback, RewardedAdLoader ad) {
        this.callback = callback;
        this.ad = ad;
    }

    public void onAdLoaded() {
        callback.onLoaded(ad);
    }

    public void onAdFailedToLoad(int code) {
        callback.onFailed(code);
    }
}
