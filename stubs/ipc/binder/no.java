// Stand-in for the ad SDK's response type.
package ipc.binder;

public final class no {
}
