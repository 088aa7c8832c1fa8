// Stand-in for the ad SDK's display callback.
package ipc.binder;

public interface AdDisplayCallback {
    void onResult(Object result);
}
