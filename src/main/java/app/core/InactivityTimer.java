/*
 * A timer task that drops the service connection when it fires. It calls checkThread first, does
 * nothing when the client is not connected, and otherwise logs at info level and disconnects.
 */
package app.core;

public final class InactivityTimer extends TimedTask {
    public final ServiceClient client;

    public InactivityTimer(ServiceClient serviceClient, ServiceHost serviceHost) {
        super(serviceHost);
        this.client = serviceClient;
    }

    @Override
    public final void onTimeout() {
        this.client.checkThread();
        if (!this.client.isConnected()) {
            return;
        }
        this.client.app.logger().info.log("Inactivity, disconnecting from the service");
        this.client.disconnect();
    }
}
