/*
 * A Runnable that pushes a Bundle of default event parameters, together with a session object, to
 * the remote service. With no bound service it logs an error and returns before any check. A
 * RemoteException is logged and swallowed, and nothing reports the outcome back to the caller.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import common.Preconditions;

public final class DefaultParamsSender implements Runnable {
    public final PlayerSession eventInfo;
    public final Bundle params;
    public final ServiceClient owner;

    public DefaultParamsSender(ServiceClient serviceClient, PlayerSession playerSession, Bundle bundle) {
        this.owner = serviceClient;
        this.eventInfo = playerSession;
        this.params = bundle;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        RemoteService service = this.owner.service;
        if (service == null) {
            this.owner.app.logger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            // The check runs only once a service is present, just before the remote call.
            Preconditions.checkNotNull(this.eventInfo);
            service.setDefaultEventParameters(this.params, this.eventInfo);
        } catch (RemoteException e) {
            this.owner.app.logger().error.log(e, "Failed to send default event parameters to service");
        }
    }
}
