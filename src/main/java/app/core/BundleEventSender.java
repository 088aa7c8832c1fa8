/*
 * A Runnable that asks the bound remote service to bundle one event for an app id and hands the
 * resulting bytes to a callback. The finally block always delivers a result once per run: the
 * bytes on success, or null when no service is bound or the remote call fails.
 */
package app.core;

import android.os.RemoteException;

import measurement.ResultCallback;

public final class BundleEventSender implements Runnable {
    public final EventParcel event;
    public final String appId;
    public final ResultCallback callback;
    public final ServiceClient service;

    public BundleEventSender(ServiceClient serviceClient, EventParcel eventParcel, String str, ResultCallback resultCallback) {
        this.service = serviceClient;
        this.event = eventParcel;
        this.appId = str;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte[] data = null;
        try {
            RemoteService remoteService = this.service.service;
            if (remoteService == null) {
                this.service.app.logger().error.log("Discarding data. Failed to send event to service to bundle");
            } else {
                data = remoteService.bundleEvent(this.event, this.appId);
                // This runs only after bundleEvent returns normally; a RemoteException skips it.
                this.service.drainQueue();
            }
        } catch (RemoteException e) {
            this.service.app.logger().error.log(e, "Failed to send event to the service to bundle");
        } finally {
            this.service.app.results().deliver(this.callback, data);
        }
    }
}
