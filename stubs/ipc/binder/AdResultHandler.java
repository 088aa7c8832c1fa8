// Stand-in for the ad SDK's request handler.
package ipc.binder;

public interface AdResultHandler {
    Object handle(AdRequestData request);
}
