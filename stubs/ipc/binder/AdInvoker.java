// Stand-in for the ad SDK's invoker: hands the handler's result for the request to the callback.
package ipc.binder;

public final class AdInvoker {
    public static void dispatch(AdResultHandler handler, AdRequestData request, AdDisplayCallback callback) {
        callback.onResult(handler.handle(request));
    }
}
