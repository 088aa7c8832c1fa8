// Stand-in for the ad SDK's host of the invoker.
package ipc.binder;

public final class AdHost {
    public final AdInvoker invoker = new AdInvoker();
}
