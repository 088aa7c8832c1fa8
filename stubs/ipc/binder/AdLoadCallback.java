// Stand-in for the ad SDK's rewarded ad load callback.
package ipc.binder;

public abstract class AdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailed(int code);
}
